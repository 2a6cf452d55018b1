package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.fenvolia.taskerm.util.ListUtils;

/**
 * One element of a scene: its type, name, geometry, state and text, and on screen two views, the
 * element itself and its border frame above it. Geometry is kept at scale 1; the getters and
 * setters work at the element's current scale.
 */
public class SceneElement {
    public enum ElementType { BUTTON, TEXT, TEXTEDIT, RECTANGLE, SLIDER, DOODLE, MAP, WEB, MENU, PROPERTIES }

    private static final int UNSET = Integer.MIN_VALUE;
    static final int[] LABELS = {
            R.string.word_button, R.string.word_text, R.string.ml_text_edit, R.string.word_rectangle,
            R.string.word_slider, R.string.word_doodle, R.string.word_map, R.string.word_web, R.string.word_menu, R.string.button_label_properties
    };

    private final ElementType type;
    private String name;
    private static final int X = 0, Y = 1, W = 2, H = 3;
    private static final String[] KEYS = {"x", "y", "w", "h"};

    /**
     * Place and size in each orientation (Scene.Orientation's order), at scale 1.
     */
    private final int[][] geometry = {{UNSET, UNSET, UNSET, UNSET}, {UNSET, UNSET, UNSET, UNSET}};
    private int orientation = Scene.Orientation.Port.ordinal();
    private boolean autoVisible;
    private double scale = 1d;
    private String text = "";
    private boolean visible = true, pinned, focused, movable = true;
    private int colour = Color.GRAY;
    private int sceneWidth, sceneHeight, sceneFlags;
    /**
     * What an element class keeps of its own.
     */
    protected final Bundle extras = new Bundle();

    private SceneLookup lookup;
    private View view;
    private View frame;

    /**
     * The element of this type, of its own class where the type has one.
     */
    private static SceneElement of(ElementType type) {
        switch (type) {
            case BUTTON:
                return new ButtonElement();
            case TEXT:
                return new TextElement();
            case TEXTEDIT:
                return new TextEditElement();
            case WEB:
                return new WebElement();
            case MENU:
                return new MenuElement();
            default:
                return new SceneElement(type);
        }
    }

    protected SceneElement(ElementType type) {
        this.type = type;
    }

    public static int iconFor(ElementType type) {
        return type == ElementType.PROPERTIES ? R.attr.iconFullscreen : R.attr.iconEdit;
    }

    public static String labelFor(Resources res, ElementType type) {
        return res.getString(LABELS[type.ordinal()]);
    }

    /**
     * Maps need Google Play services, which this device lacks; properties are not an element one
     * adds.
     */
    public static boolean isAvailable(ElementType type) {
        return type != ElementType.MAP && type != ElementType.PROPERTIES;
    }

    public static boolean isPropertyType(ElementType type) {
        return type == ElementType.PROPERTIES;
    }

    public static SceneElement create(Context context, ElementType type) {
        SceneElement el = of(type);
        el.name = labelFor(context.getResources(), type);
        if (type == ElementType.BUTTON || type == ElementType.TEXT) {
            el.text = el.name;
        }
        return el;
    }

    public static SceneElement fromBundle(BundleWrapper wrapper) {
        Bundle b = wrapper.toBundle();
        SceneElement el = of(ElementType.valueOf(b.getString("type")));
        el.name = b.getString("name");
        el.orientation = b.getInt("ori", el.orientation);
        for (int i = 0; i < KEYS.length; i++) {
            el.geometry[el.orientation][i] = b.getInt(KEYS[i], UNSET);
            el.geometry[1 - el.orientation][i] = b.getInt("o" + KEYS[i], UNSET);
        }
        el.autoVisible = b.getBoolean("auto");
        el.text = b.getString("text", "");
        el.visible = b.getBoolean("vis", true);
        el.pinned = b.getBoolean("pin");
        el.focused = b.getBoolean("foc");
        el.movable = b.getBoolean("mov", true);
        el.colour = b.getInt("col", Color.GRAY);
        el.extras.putAll(b);
        return el;
    }

    public BundleWrapper get(int flags) {
        Bundle b = new Bundle(extras);
        b.putString("type", type.name());
        b.putString("name", name);
        b.putInt("ori", orientation);
        for (int i = 0; i < KEYS.length; i++) {
            b.putInt(KEYS[i], geometry[orientation][i]);
            b.putInt("o" + KEYS[i], geometry[1 - orientation][i]);
        }
        b.putBoolean("auto", autoVisible);
        b.putString("text", text);
        b.putBoolean("vis", visible);
        b.putBoolean("pin", pinned);
        b.putBoolean("foc", focused);
        b.putBoolean("mov", movable);
        b.putInt("col", colour);
        return new BundleWrapper(b);
    }

    /**
     * A copy without views, at scale 1.
     */
    public SceneElement copy(boolean withoutViews) {
        return fromBundle(get(0));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ElementType getType() {
        return type;
    }

    public boolean hasType(ElementType t) {
        return type == t;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int scaled(int v) {
        return v == UNSET ? 0 : (int) Math.round(v * scale);
    }

    private int unscaled(int v) {
        return (int) Math.round(v / scale);
    }

    public int getX() { return scaled(geometry[orientation][X]); }
    public int getY() { return scaled(geometry[orientation][Y]); }
    public int getWidth() { return scaled(geometry[orientation][W]); }
    public int getHeight() { return scaled(geometry[orientation][H]); }
    public int getRight() { return getX() + getWidth(); }
    public int getBottom() { return getY() + getHeight(); }
    public void setX(int v) { geometry[orientation][X] = unscaled(v); }
    public void setY(int v) { geometry[orientation][Y] = unscaled(v); }
    public void setWidth(int v) { geometry[orientation][W] = unscaled(v); }
    public void setHeight(int v) { geometry[orientation][H] = unscaled(v); }
    public boolean hasX() { return geometry[orientation][X] != UNSET; }
    public boolean hasY() { return geometry[orientation][Y] != UNSET; }
    public boolean hasWidth() { return geometry[orientation][W] != UNSET; }
    public boolean hasHeight() { return geometry[orientation][H] != UNSET; }

    /**
     * The place and size in an orientation, at scale 1; this one is the element's current one.
     */
    public int getTop(Scene.Orientation o) { return geometry[o.ordinal()][Y]; }
    public int getHeight(Scene.Orientation o) { return geometry[o.ordinal()][H]; }
    public int getBottom(Scene.Orientation o) { return getTop(o) + getHeight(o); }
    public void setTop(Scene.Orientation o, int v) { geometry[o.ordinal()][Y] = v; }
    public void setHeight(Scene.Orientation o, int v) { geometry[o.ordinal()][H] = v; }

    /**
     * Takes, where it has none in this orientation, the place it has in the other.
     */
    void fillPlace(Scene.Orientation o) {
        int[] g = geometry[o.ordinal()];
        for (int i = 0; i < g.length; i++) {
            if (g[i] == UNSET) {
                g[i] = geometry[1 - o.ordinal()][i];
            }
        }
    }

    public void setOrientation(Scene.Orientation o) {
        orientation = o.ordinal();
    }

    /**
     * Whether the element shows itself only when something shows in it (a header above a title).
     */
    public boolean isAutoVisible() {
        return autoVisible;
    }

    void setAutoVisible(boolean auto) {
        autoVisible = auto;
    }

    public void setSize(int w, int h) {
        setWidth(w);
        setHeight(h);
    }

    public Rect getRect() {
        return new Rect(getX(), getY(), getRight(), getBottom());
    }

    public boolean contains(int px, int py) {
        return getRect().contains(px, py);
    }

    /**
     * The default width for a display of the given width: a third of it.
     */
    public int scaleWidth(int displayWidth) {
        return getScaledDefault(displayWidth / 3);
    }

    /**
     * The default height for a display of the given height: an eighth of it, at least 40.
     */
    public int scaleHeight(int displayHeight) {
        return getScaledDefault(Math.max(40, displayHeight / 8));
    }

    private int getScaledDefault(int v) {
        return (int) Math.round(v * scale);
    }

    /**
     * Sets the scale, returning the one before.
     */
    public double scale(double newScale) {
        double old = scale;
        scale = newScale;
        return old;
    }

    /**
     * Keeps the element inside the scene: it is shrunk to the scene size and moved back in.
     */
    public void scaleToFit() {
        if (sceneWidth > 0 && sceneHeight > 0) {
            int[] g = geometry[orientation];
            g[W] = Math.min(g[W], sceneWidth);
            g[H] = Math.min(g[H], sceneHeight);
            g[X] = Math.max(0, Math.min(g[X], sceneWidth - g[W]));
            g[Y] = Math.max(0, Math.min(g[Y], sceneHeight - g[H]));
        }
        refresh(false);
    }

    public void centerIn(int w, int h) {
        setX((w - getWidth()) / 2);
        setY((h - getHeight()) / 2);
    }

    public void setSceneSize(int w, int h) {
        sceneWidth = w;
        sceneHeight = h;
    }

    public boolean isContainer() {
        return false;
    }

    public boolean isSystem() {
        return type == ElementType.PROPERTIES;
    }

    /**
     * A background element (not movable) stays where it is, like a pinned one.
     */
    public boolean isPinned() {
        return pinned || !movable;
    }

    public void togglePin() {
        pinned = !isPinned();
        movable = true;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocus(boolean focus) {
        focused = focus;
        if (view != null && focus) {
            view.requestFocus();
        }
    }

    public void setBaseColour(int colour) {
        this.colour = colour;
    }

    public void setSceneFlags(int flags) {
        sceneFlags = flags;
    }

    /**
     * Returns what keeps the element from working here, or null.
     */
    public String checkProblems(String sceneName, PackageManager pm, SceneLookup lookup) {
        if (type == ElementType.MAP && !isAvailable(type)) {
            AppLog.warning("Scene", sceneName + "/" + name + ": no map services");
            return "no map services";
        }
        return null;
    }

    public void attach(SceneLookup lookup) {
        this.lookup = lookup;
    }

    public void attachDisplay(Context context, SceneLookup lookup, int flags, Bundle state) {
        attach(lookup);
        refresh(false);
    }

    public boolean hasDisplay() {
        return view != null;
    }

    public void createViews(Context context, int layoutMode, int flags) {
        switch (type) {
            case BUTTON:
                view = new Button(context);
                // A raised button would draw over the elements above it.
                view.setStateListAnimator(null);
                break;
            case TEXT:
                view = new TextView(context);
                ((TextView) view).setGravity(Gravity.CENTER);
                break;
            case TEXTEDIT:
                view = new EditText(context);
                break;
            case SLIDER:
                view = new SeekBar(context);
                break;
            case MAP:
                view = new MapView(context);
                break;
            case WEB:
                view = new WebView(context);
                break;
            case MENU:
                view = new ListView(context);
                break;
            case DOODLE:
                view = new DoodleView(context);
                break;
            default:
                view = new View(context);
        }
        frame = new View(context);
        frame.setTag("frame");
        refresh(false);
    }

    /**
     * Takes over a view of an element this one replaces: its frame, or the element view.
     */
    public void setView(View v) {
        if (v != null && "frame".equals(v.getTag())) {
            frame = v;
        } else if (v != null) {
            view = v;
        }
    }

    public View getIconView() {
        return frame;
    }

    public TextView getLabelView() {
        return view instanceof TextView ? (TextView) view : null;
    }

    public View getButtonView() {
        return view;
    }

    public View getMapView() {
        return type == ElementType.MAP ? view : null;
    }

    /**
     * Shows what the element class keeps in its view.
     */
    protected void show(View view) {
    }

    public void setBorder(int borderColour) {
        if (frame != null) {
            GradientDrawable d = new GradientDrawable();
            d.setColor(Color.TRANSPARENT);
            d.setStroke(3, borderColour);
            frame.setBackground(d);
        }
    }

    public void addTo(ViewGroup container) {
        if (view == null) {
            createViews(container.getContext(), 0, 0);
        }
        container.addView(view);
        container.addView(frame);
        refresh(false);
    }

    /**
     * Puts the views at the element's place and shows its text. An invisible element is drawn
     * faintly while the scene is edited.
     */
    public void refresh(boolean edit) {
        if (view == null) {
            return;
        }
        for (View v : new View[]{view, frame}) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Math.max(1, getWidth()), Math.max(1, getHeight()));
            lp.leftMargin = getX();
            lp.topMargin = getY();
            v.setLayoutParams(lp);
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(lookup == null ? text : ListUtils.resolveVariable(lookup, text));
            if (!(view instanceof Button)) {
                // Drawn on the scene's own colour, not the theme's background: a button has its own.
                ((TextView) view).setTextColor(colour);
            }
        } else if (view instanceof DoodleView) {
            ((DoodleView) view).setDoodle(extras.getString("doodle"), colour);
        } else if (type == ElementType.RECTANGLE) {
            view.setBackgroundColor(colour);
        }
        view.setAlpha(visible ? 1f : 0.4f);
        show(view);
    }
}
