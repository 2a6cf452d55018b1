/*
 * Keeps a scene's properties, its own variables and an ordered element list, and turns them into
 * and from a Bundle. It also lays out, scales and draws the elements into a container view. Width
 * and height are stored at scale 1: getWidth and getHeight multiply by scale, and setWidth and
 * setHeight divide by it. The container is shared with the elements. initDisplay adds their views
 * in element order, moveElement expects each element's button and icon views at child positions 2i
 * and 2i+1, and release swaps every element for a fresh copy before views are built again.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene: a named canvas with its elements, drawn into a container view. Sizes are kept at scale
 * 1; the width and height getters and setters work at the current scale.
 */
public class Scene {
    public enum Orientation { Land, Port }

    /**
     * How Show Scene displays a scene.
     */
    public static String[] getDisplayAsLabels(Resources res) {
        return res.getStringArray(R.array.show_scene_display_as);
    }

    /**
     * How Show Scene and Hide Scene animate.
     */
    public static String[] getAnimationLabels(Resources res) {
        return res.getStringArray(R.array.scene_animations);
    }

    /**
     * What Test Scene tests.
     */
    public static String[] getTestLabels(Resources res) {
        return res.getStringArray(R.array.test_scene_choices);
    }

    private String name = "";
    /**
     * Stored at scale 1. A value of 0, the default, counts as no size, which setSize replaces with
     * the space the scene is shown in.
     */
    private int width, height;
    /**
     * The shown size over the stored size: a width of 400 at scale 1.5 is shown as 600.
     */
    private double scale = 1d;
    private int gridSize = 20;
    private int colour = Color.WHITE;
    /**
     * The orientation saved with the scene's properties. It is kept apart from deviceOrientation,
     * which follows the device.
     */
    private int orientation;
    /**
     * A Configuration orientation value. Landscape maps elements to Land and gives layout mode 1;
     * anything else maps to Port and 0.
     */
    private int deviceOrientation = Configuration.ORIENTATION_PORTRAIT;
    private int sceneFlags;
    private String target = "";
    private final Bundle variables = new Bundle();
    private final List<SceneElement> elements = new ArrayList<>();
    private ViewGroup container;

    public Scene() {
    }

    public Scene(BundleWrapper wrapper) {
        // Properties go through applyProperties first, so keys missing from the bundle keep the
        // field defaults, such as grid 20 and a white colour.
        Bundle b = wrapper.toBundle();
        applyProperties(b);
        name = b.getString("name", "");
        sceneFlags = b.getInt("flags");
        target = b.getString("target", "");
        // Copied into this scene's own Bundle rather than kept as the saved one.
        if (b.getBundle("vars") != null) {
            variables.putAll(b.getBundle("vars"));
        }
        // Elements are read from e0 up to e(count-1); with no count key the scene has no elements.
        for (int i = 0; i < b.getInt("count"); i++) {
            elements.add(SceneElement.fromBundle(new BundleWrapper(b.getBundle("e" + i))));
        }
    }

    private void applyProperties(Bundle b) {
        // Each key falls back to the value already held, so a snapshot that carries only some keys
        // changes only those.
        width = b.getInt("sw", width);
        height = b.getInt("sh", height);
        colour = b.getInt("scol", colour);
        gridSize = b.getInt("grid", gridSize);
        orientation = b.getInt(SceneSnapshot.KEY_ORIENTATION, orientation);
    }

    /**
     * The scene's properties: name, size, colour, grid and requested orientation.
     */
    public BundleWrapper getRawData() {
        // Holds only the properties; get adds flags, target, variables and elements on top.
        Bundle b = new Bundle();
        b.putString("name", name);
        // The unscaled sizes, so reading them back restores the scene at scale 1.
        b.putInt("sw", width);
        b.putInt("sh", height);
        b.putInt("scol", colour);
        b.putInt("grid", gridSize);
        b.putInt(SceneSnapshot.KEY_ORIENTATION, orientation);
        return new BundleWrapper(b);
    }

    public void setSnapshot(SceneSnapshot snapshot) {
        applyProperties(snapshot.data);
    }

    public BundleWrapper get(int flags) {
        Bundle b = getRawData().toBundle();
        b.putInt("flags", sceneFlags);
        b.putString("target", target);
        b.putBundle("vars", variables);
        b.putInt("count", elements.size());
        for (int i = 0; i < elements.size(); i++) {
            // Each element is written with the same flags, under e followed by its index.
            b.putBundle("e" + i, elements.get(i).get(flags).toBundle());
        }
        return new BundleWrapper(b);
    }

    /**
     * A copy of the scene without views.
     */
    public Scene snapshot() {
        // Rebuilt from get(0), so the copy's size is the stored scale-1 one.
        Scene copy = new Scene(get(0));
        copy.scale = 1d;
        return copy;
    }

    /**
     * The properties element the element editor shows for the scene.
     */
    public SceneElement getElementProperties(boolean forEdit) {
        Bundle b = getRawData().toBundle();
        // The type key makes SceneElement.fromBundle build a properties element out of the scene's
        // property bundle.
        b.putString("type", SceneElement.ElementType.PROPERTIES.name());
        return SceneElement.fromBundle(new BundleWrapper(b));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNamed(String n) {
        return name.equals(n);
    }

    public void checkProblems(PackageManager pm, SceneLookup lookup) {
        for (SceneElement el : elements) {
            el.checkProblems(name, pm, lookup);
        }
    }

    public void setOrientation(int configurationOrientation) {
        deviceOrientation = configurationOrientation;
        for (SceneElement el : elements) {
            // Every element gets the same Land or Port value, derived from the new device
            // orientation.
            el.setOrientation(getOrientation());
        }
    }

    private Orientation getOrientation() {
        return deviceOrientation == Configuration.ORIENTATION_LANDSCAPE ? Orientation.Land : Orientation.Port;
    }

    /**
     * Gives the elements that have no place in this orientation the one they have in the other.
     */
    public void relayout(Orientation o) {
        for (SceneElement el : elements) {
            el.fillPlace(o);
        }
    }

    /**
     * The task or variable the scene reports to.
     */
    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * A variable of the scene's own, by name with its %.
     */
    public void setVariable(String name, String value) {
        variables.putString(name, value);
    }

    public boolean hasElement(String name) {
        return indexOf(name) >= 0;
    }

    public void setElementText(String name, String text) {
        SceneElement el = getElementByName(name);
        if (el != null) {
            el.setText(text);
        }
    }

    public int getLayoutMode(Context context) {
        // Returns 1 for landscape and 0 otherwise; the value is passed to each element's
        // createViews.
        return deviceOrientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    /**
     * Drops the element views, which belong to the container of the layout before.
     */
    public void prepareLayout() {
        release();
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setScale(double scale) {
        this.scale = scale;
        // Elements already in the scene are scaled here. Ones added later get the scale in
        // addElement or setElement.
        for (SceneElement el : elements) {
            el.scale(scale);
        }
    }

    /**
     * Sets the scale of the scene and its elements, returning the one before.
     */
    public double applyScale(double newScale, boolean refresh) {
        double old = scale;
        setScale(newScale);
        if (refresh) {
            refresh();
        }
        // The old scale is returned so the caller can put it back afterwards.
        return old;
    }

    /**
     * A scene without a size takes the space it is shown in.
     */
    public void setSize(int w, int h) {
        // Either side at 0 or below replaces both sides. The given sizes are shown ones, so at
        // scale 2 a 600×400 space is stored as 300×200.
        if (width <= 0 || height <= 0) {
            setWidth(w);
            setHeight(h);
        }
    }

    /**
     * Gives elements that lack a place or a size one in the middle of the scene.
     */
    public void layoutElements(int w, int h, boolean force, String who) {
        for (SceneElement el : elements) {
            // Elements are given the stored scale-1 size, not the scaled one.
            el.setSceneSize(width, height);
            // force re-centres every element; otherwise only elements missing x, y, width or
            // height are centred.
            if (force || !el.hasX() || !el.hasY() || !el.hasWidth() || !el.hasHeight()) {
                SceneEdit.centerElement(this, el, -1, -1);
            }
        }
    }

    public void commitLayout() {
        for (SceneElement el : elements) {
            el.setSceneSize(width, height);
        }
        refresh();
    }

    /**
     * The special layout has a container element first, sized to the scene.
     */
    public boolean isSpecialLayout() {
        return !elements.isEmpty() && elements.get(0).isContainer();
    }

    public void applyLayout() {
        if (isSpecialLayout()) {
            // The first element gets the scaled scene size, the size the scene is shown at.
            elements.get(0).setSize(getWidth(), getHeight());
            elements.get(0).refresh(false);
        }
    }

    /**
     * Puts every element's views into the container, in element order.
     */
    public void initDisplay(Context context, int flags) {
        // With no container set, nothing is drawn and element views are left as they are.
        if (container == null) {
            return;
        }
        // Cleared first, so calling this again does not add views twice.
        container.removeAllViews();
        for (SceneElement el : elements) {
            // Elements that already have views keep them; only the others create views for the
            // current layout mode.
            if (!el.hasDisplay()) {
                el.createViews(context, getLayoutMode(context), flags);
            }
            el.addTo(container);
        }
    }

    public void attachDisplay(Context context, SceneLookup lookup, int flags) {
        for (SceneElement el : elements) {
            el.attachDisplay(context, lookup, flags, null);
        }
    }

    public void rebuildDisplay(Context context, int flags) {
        // release runs first, so initDisplay builds views for the copies instead of reusing the
        // old ones.
        release();
        initDisplay(context, flags);
    }

    public void refresh() {
        for (SceneElement el : elements) {
            el.refresh(false);
        }
    }

    public void release() {
        // The list is copied before clearing because it is refilled in place. Order is kept, and
        // each copy takes the current scale.
        List<SceneElement> old = new ArrayList<>(elements);
        elements.clear();
        for (SceneElement el : old) {
            SceneElement fresh = el.copy(true);
            fresh.scale(scale);
            elements.add(fresh);
        }
    }

    public void dispatchLifecycle(MyMapView.MapLifecycle event, Bundle state) {
        for (SceneElement el : elements) {
            View v = el.getMapView();
            // Only elements whose map view is a Google Maps MapView receive the lifecycle event.
            if (v instanceof MapView) {
                MyMapView.dispatch((MapView) v, event);
            }
        }
    }

    public int getElementCount() {
        return elements.size();
    }

    public SceneElement getElement(int i) {
        return elements.get(i);
    }

    public SceneElement getElementByName(String n) {
        int i = indexOf(n);
        return i < 0 ? null : elements.get(i);
    }

    public int indexOf(String n) {
        for (int i = 0; i < elements.size(); i++) {
            // The match is exact and case-sensitive. The first element with the name wins, and -1
            // means no element has it.
            if (elements.get(i).getName().equals(n)) {
                return i;
            }
        }
        return -1;
    }

    public List<String> getElementKeys() {
        List<String> keys = new ArrayList<>();
        for (SceneElement el : elements) {
            // Each key joins the element name and its type's enum name with ::dvd::, one key per
            // element in list order.
            keys.add(el.getName() + "::dvd::" + el.getType().name());
        }
        return keys;
    }

    public void addElement(SceneElement el) {
        // Scaled and oriented before it is added, so it matches the elements already in the scene.
        el.scale(scale);
        el.setOrientation(getOrientation());
        elements.add(el);
    }

    public void setElement(int i, SceneElement el) {
        el.scale(scale);
        elements.set(i, el);
    }

    public void removeElement(int i) {
        elements.remove(i);
    }

    /**
     * Moves an element to another depth, its two views with it.
     */
    public void moveElement(int from, int to) {
        // Removing first shifts later elements down: moving from 0 to 2 in a list of three puts
        // the element last.
        SceneElement el = elements.remove(from);
        elements.add(to, el);
        if (container != null && el.hasDisplay()) {
            // The views are taken out before re-adding, so the target child positions (to*2 for
            // the button, to*2+1 for the icon) are counted without them. For to = 2 the views land
            // at 4 and 5.
            container.removeView(el.getButtonView());
            container.removeView(el.getIconView());
            container.addView(el.getButtonView(), to * 2);
            container.addView(el.getIconView(), to * 2 + 1);
        }
    }

    public void clearElements(boolean keepViews) {
        elements.clear();
    }

    public int countType(SceneElement.ElementType type) {
        int n = 0;
        for (SceneElement el : elements) {
            if (el.hasType(type)) {
                n++;
            }
        }
        return n;
    }

    public boolean hasType(SceneElement.ElementType type) {
        return countType(type) > 0;
    }

    /**
     * The name, or the name with the lowest number after it that no element has.
     */
    public String uniqueName(String base) {
        // Numbering starts at 1 and takes the first free number: with Button and Button1 taken,
        // Button gives Button2.
        if (indexOf(base) < 0) {
            return base;
        }
        int n = 1;
        while (indexOf(base + n) >= 0) {
            n++;
        }
        return base + n;
    }

    public String getTitleFor(Resources res, SceneElement.ElementType type) {
        return uniqueName(SceneElement.labelFor(res, type));
    }

    public void focusElement(String n) {
        for (SceneElement el : elements) {
            // Every element is set, so only the one with that exact name ends up focused, and a
            // name that matches nothing clears focus everywhere.
            el.setFocus(el.getName().equals(n));
        }
    }

    public int getWidth() {
        // Rounded to the nearest pixel: 333 at scale 1.5 is 499.5, which is shown as 500.
        return (int) Math.round(width * scale);
    }

    public int getHeight() {
        return (int) Math.round(height * scale);
    }

    public void setWidth(int w) {
        // Dividing with rounding can be off by a pixel on the way back: setting 499 at scale 1.5
        // stores 333, which getWidth returns as 500.
        width = (int) Math.round(w / scale);
    }

    public void setHeight(int h) {
        height = (int) Math.round(h / scale);
    }

    public int getDisplayWidth() {
        // The stored scale-1 width, without the scale that getWidth applies.
        return width;
    }

    public int getDisplayHeight() {
        return height;
    }

    public int getGridSize() {
        return gridSize;
    }

    public void setGridSize(int size) {
        gridSize = size;
    }

    /**
     * The colour elements are drawn in.
     */
    public int getColour() {
        // Always gray. The scene's own colour is the one getBackgroundColour returns.
        return Color.GRAY;
    }

    public int getSceneFlags() {
        return sceneFlags;
    }

    public int getBackgroundColour(Context context) {
        return colour;
    }

    /**
     * A background is the first element when it was set as background (it no longer moves).
     */
    public boolean hasBackgroundView() {
        // Both must hold: the first element is pinned and already has views, so there is a view to
        // return.
        return !elements.isEmpty() && elements.get(0).isPinned() && elements.get(0).hasDisplay();
    }

    public View getBackgroundView() {
        return hasBackgroundView() ? elements.get(0).getButtonView() : null;
    }
}
