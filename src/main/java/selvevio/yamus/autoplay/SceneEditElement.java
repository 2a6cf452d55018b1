/*
 * Builds a form of labelled text fields for the bundle passed in "el" and, when OK is pressed,
 * writes the edited values back into that same bundle and returns it. onCreate picks the field
 * keys and labels from the bundle's "type" and fills each EditText from the bundle. For a doodle
 * it also adds a drawing surface. done calls problem first and stops at the first complaint; only
 * then does it convert each text back to the bundle's type. The static lastOpened map outlives
 * each activity and records, per scene name, the last element opened and the tab and position it
 * came from.
 */
package selvevio.yamus.autoplay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits what SceneEdit hands it, an element ("el") of a scene ("sc"), or the scene's properties,
 * and returns the element as "el"; a scene whose size changed is named in "gm".
 */
public class SceneEditElement extends MyActivity {
    /**
     * Where an element was opened from: its name, plus the tab and position the caller passed as
     * "curtab" and "curpos".
     */
    public static class LaunchInfo {
        public final String name;
        public final int tab;
        public final int position;

        LaunchInfo(String name, int tab, int position) {
            this.name = name;
            this.tab = tab;
            this.position = position;
        }
    }

    /**
     * The element each scene last had open here, by scene name.
     */
    private static final Map<String, LaunchInfo> lastOpened = new HashMap<>();

    /**
     * Bundle keys edited for a plain element, a menu and the properties element; each array lines
     * up index by index with its label array below.
     */
    private static final String[] ELEMENT_FIELDS = {"name", "text", "x", "y", "w", "h"};
    private static final String[] MENU_FIELDS = {"name", "text", "x", "y", "w", "h", "items"};
    private static final String[] PROPERTY_FIELDS = {"sw", "sh", "grid", "scol"};
    /**
     * The field of the scene's colour, given as text such as #FF8800 or red.
     */
    private static final String COLOUR = "scol";
    /**
     * The field of a menu's items, given as text with a comma between two items.
     */
    private static final String ITEMS = "items";
    /**
     * The label of each field, in the order of the fields.
     */
    private static final int[] ELEMENT_LABELS = {R.string.pl_name, R.string.pl_text, R.string.pl_x_coord, R.string.pl_y_coord, R.string.pl_width, R.string.pl_height};
    private static final int[] MENU_LABELS = {R.string.pl_name, R.string.pl_text, R.string.pl_x_coord, R.string.pl_y_coord, R.string.pl_width, R.string.pl_height, R.string.pl_items};
    private static final int[] PROPERTY_LABELS = {R.string.pl_width, R.string.pl_height, R.string.ml_scene_edit_grid_size, R.string.pl_colour};

    /**
     * The bundle from "el", changed in place by done and sent back as the result.
     */
    private Bundle element;
    private String[] fields;
    private int[] labels;
    /**
     * The text field of each key in fields, filled in onCreate and read by problem and done.
     */
    private final Map<String, EditText> edits = new HashMap<>();
    private DoodleView doodle;

    /**
     * Null when no element other than the properties one has been opened for that scene while the
     * process has been running.
     */
    public static LaunchInfo findLaunchInfo(String sceneName) {
        return lastOpened.get(sceneName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupWindow(this, 0);
        super.onCreate(savedInstanceState);
        element = getIntent().getBundleExtra("el");
        Bundle scene = getIntent().getBundleExtra("sc");
        boolean properties = SceneElement.ElementType.PROPERTIES.name().equals(element.getString("type"));
        boolean menu = SceneElement.ElementType.MENU.name().equals(element.getString("type"));
        // Every type other than properties and menu, doodle included, gets the six plain fields.
        fields = properties ? PROPERTY_FIELDS : menu ? MENU_FIELDS : ELEMENT_FIELDS;
        labels = properties ? PROPERTY_LABELS : menu ? MENU_LABELS : ELEMENT_LABELS;
        if (!properties) {
            // Replaces any earlier entry for this scene; opening the properties element leaves the
            // map untouched.
            lastOpened.put(scene.getString("name"), new LaunchInfo(element.getString("name"),
                    getIntent().getIntExtra("curtab", 0), getIntent().getIntExtra("curpos", 0)));
        }
        setTitle(element.getString("name"));

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < fields.length; i++) {
            String key = fields[i];
            TextView label = new TextView(this);
            label.setText(labels[i]);
            EditText edit = new EditText(this);
            Object value = element.get(key);
            // Integer.MIN_VALUE marks an unset number and shows as empty. A colour shows as eight
            // hex digits with alpha, so 0xFFFF8800 appears as #FFFF8800. Items [a, b] appear as
            // "a, b".
            edit.setText(value == null || value.equals(Integer.MIN_VALUE) ? "" : key.equals(COLOUR) ? String.format("#%08X", value)
                    : key.equals(ITEMS) ? TextUtils.join(", ", (List<?>) value) : value.toString());
            // Only integer fields other than the colour get the number keyboard; a key with no
            // value in the bundle stays plain text.
            if (value instanceof Integer && !key.equals(COLOUR)) {
                edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            edits.put(key, edit);
            form.addView(label);
            form.addView(edit);
        }
        if (SceneElement.ElementType.DOODLE.name().equals(element.getString("type"))) {
            // The drawing surface comes first, at the element's size, so a stroke lands where it shows.
            doodle = new DoodleView(this);
            doodle.setDoodle(element.getString("doodle"), element.getInt("col"));
            doodle.setDrawing(true);
            // Each side is at least 100, so an element 40 wide, or one with no "w" at all (read as
            // 0), still gets a surface 100 wide.
            form.addView(doodle, 0, new LinearLayout.LayoutParams(Math.max(element.getInt("w"), 100), Math.max(element.getInt("h"), 100)));
        }
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText(R.string.button_label_ok);
        ok.setOnClickListener(v -> done());
        form.addView(ok);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    /**
     * What keeps the fields from being taken, or null: a name must be given and be no other
     * element's of the scene, since the editor finds elements by name, and a number must fit.
     */
    private String problem() {
        // The scene bundle lists its elements as "e0" up to "e" + (count - 1), so a count of 0
        // allows no clash.
        Bundle scene = getIntent().getBundleExtra("sc");
        for (int i = 0; i < fields.length; i++) {
            String key = fields[i];
            String text = edits.get(key).getText().toString().trim();
            if (key.equals("name")) {
                if (text.isEmpty()) {
                    return getString(R.string.f_zero_length_num, getString(labels[i]));
                }
                for (int e = 0; e < scene.getInt("count"); e++) {
                    // Keeping the element's own current name is allowed, so saving it unchanged
                    // passes; only another element's name is refused.
                    if (text.equals(scene.getBundle("e" + e).getString("name")) && !text.equals(element.getString("name"))) {
                        return getString(R.string.f_name_in_use, text);
                    }
                }
            } else if (key.equals(COLOUR)) {
                try {
                    Color.parseColor(text);
                } catch (IllegalArgumentException e) {
                    return getString(R.string.f_not_a_colour, getString(labels[i]));
                }
            } else if (element.get(key) instanceof Integer && !text.isEmpty()) {
                try {
                    Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    return getString(R.string.f_not_a_number, getString(labels[i]));
                }
            }
        }
        // Null means every field passed; otherwise the message of the first failing field, in form
        // order, was already returned.
        return null;
    }

    private void done() {
        String problem = problem();
        if (problem != null) {
            AppUtils.flash(this, problem);
            return;
        }
        // Set only when the scene width or height ("sw", "sh") changes, and only the properties
        // form has those keys.
        boolean resized = false;
        for (String key : fields) {
            String text = edits.get(key).getText().toString().trim();
            if (key.equals(COLOUR)) {
                element.putInt(key, Color.parseColor(text));
            } else if (key.equals(ITEMS)) {
                // Commas split the items and the spaces around them are dropped, so "a , b"
                // becomes [a, b]; empty text gives an empty list rather than one empty item.
                element.putStringArrayList(key, new ArrayList<>(text.isEmpty() ? List.of() : Arrays.asList(text.split("\\s*,\\s*"))));
            } else if (element.get(key) instanceof Integer) {
                // Empty text stores Integer.MIN_VALUE, the unset mark that onCreate shows as empty
                // again.
                int value = text.isEmpty() ? Integer.MIN_VALUE : Integer.parseInt(text);
                // The old value is read before putInt overwrites it: "sw" edited from 400 to 500
                // sets resized, while 400 left as it is does not.
                resized |= (key.equals("sw") || key.equals("sh")) && value != element.getInt(key);
                element.putInt(key, value);
            } else {
                // Keys whose bundle value is not an Integer, absent ones included, are stored as
                // trimmed strings.
                element.putString(key, text);
            }
        }
        if (doodle != null) {
            // The drawing is taken from the surface here, since no form field holds it.
            element.putString("doodle", doodle.getDoodle());
        }
        Intent result = new Intent().putExtra("el", element);
        if (resized) {
            // Added only when resized, so a caller can test for the extra's presence.
            result.putExtra("gm", element.getString("name"));
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
