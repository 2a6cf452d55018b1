package selvevio.yamus.autoplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits what SceneEdit hands it, an element ("el") of a scene ("sc"), or the scene's properties,
 * and returns the element as "el"; a scene whose size changed is named in "gm".
 */
public class SceneEditElement extends MyActivity {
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

    private static final String[] ELEMENT_FIELDS = {"name", "text", "x", "y", "w", "h"};
    private static final String[] PROPERTY_FIELDS = {"sw", "sh", "grid"};
    /**
     * The label of each field, in the order of the fields.
     */
    private static final int[] ELEMENT_LABELS = {R.string.pl_name, R.string.pl_text, R.string.pl_x_coord, R.string.pl_y_coord, R.string.pl_width, R.string.pl_height};
    private static final int[] PROPERTY_LABELS = {R.string.pl_width, R.string.pl_height, R.string.ml_scene_edit_grid_size};

    private Bundle element;
    private String[] fields;
    private int[] labels;
    private final Map<String, EditText> edits = new HashMap<>();

    public static LaunchInfo findLaunchInfo(String sceneName) {
        return lastOpened.get(sceneName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupWindow(this, 0);
        super.onCreate(savedInstanceState);
        element = getIntent().getBundleExtra("el");
        Bundle scene = getIntent().getBundleExtra("sc");
        boolean properties = RingtoneChoices.ElementType.PROPERTIES.name().equals(element.getString("type"));
        fields = properties ? PROPERTY_FIELDS : ELEMENT_FIELDS;
        labels = properties ? PROPERTY_LABELS : ELEMENT_LABELS;
        if (!properties) {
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
            edit.setText(value == null || value.equals(Integer.MIN_VALUE) ? "" : value.toString());
            if (value instanceof Integer) {
                edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            edits.put(key, edit);
            form.addView(label);
            form.addView(edit);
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
        Bundle scene = getIntent().getBundleExtra("sc");
        for (int i = 0; i < fields.length; i++) {
            String key = fields[i];
            String text = edits.get(key).getText().toString().trim();
            if (key.equals("name")) {
                if (text.isEmpty()) {
                    return getString(R.string.f_zero_length_num, getString(labels[i]));
                }
                for (int e = 0; e < scene.getInt("count"); e++) {
                    if (text.equals(scene.getBundle("e" + e).getString("name")) && !text.equals(element.getString("name"))) {
                        return getString(R.string.f_name_in_use, text);
                    }
                }
            } else if (element.get(key) instanceof Integer && !text.isEmpty()) {
                try {
                    Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    return getString(R.string.f_not_a_number, getString(labels[i]));
                }
            }
        }
        return null;
    }

    private void done() {
        String problem = problem();
        if (problem != null) {
            AppUtils.flash(this, problem);
            return;
        }
        boolean resized = false;
        for (String key : fields) {
            String text = edits.get(key).getText().toString().trim();
            if (element.get(key) instanceof Integer) {
                int value = text.isEmpty() ? Integer.MIN_VALUE : Integer.parseInt(text);
                resized |= (key.equals("sw") || key.equals("sh")) && value != element.getInt(key);
                element.putInt(key, value);
            } else {
                element.putString(key, text);
            }
        }
        Intent result = new Intent().putExtra("el", element);
        if (resized) {
            result.putExtra("gm", element.getString("name"));
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
