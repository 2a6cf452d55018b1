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
public class RingtoneChoices {
    public enum ElementType { BUTTON, TEXT, TEXTEDIT, RECTANGLE, SLIDER, DOODLE, MAP, WEB, PROPERTIES }

    private static final int UNSET = Integer.MIN_VALUE;
    static final int[] LABELS = {
            R.string.word_button, R.string.word_text, R.string.ml_text_edit, R.string.word_rectangle,
            R.string.word_slider, R.string.word_doodle, R.string.word_map, R.string.word_web, R.string.button_label_properties
    };

    private final ElementType type;
    private String name;
    private int x = UNSET, y = UNSET, width = UNSET, height = UNSET;
    private double scale = 1d;
    private String text = "";
    private boolean visible = true, pinned, focused, movable = true;
    private int colour = Color.GRAY;
    private int sceneWidth, sceneHeight, sceneFlags;
    private final Bundle extras = new Bundle();

    private SceneLookup lookup;
    private View view;
    private View frame;

    private RingtoneChoices(ElementType type) {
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

    public static RingtoneChoices create(Context context, ElementType type) {
        RingtoneChoices el = new RingtoneChoices(type);
        el.name = labelFor(context.getResources(), type);
        if (type == ElementType.BUTTON || type == ElementType.TEXT) {
            el.text = el.name;
        }
        return el;
    }

    public static RingtoneChoices fromBundle(BundleWrapper wrapper) {
        Bundle b = wrapper.toBundle();
        RingtoneChoices el = new RingtoneChoices(ElementType.valueOf(b.getString("type")));
        el.name = b.getString("name");
        el.x = b.getInt("x", UNSET);
        el.y = b.getInt("y", UNSET);
        el.width = b.getInt("w", UNSET);
        el.height = b.getInt("h", UNSET);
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
        b.putInt("x", x);
        b.putInt("y", y);
        b.putInt("w", width);
        b.putInt("h", height);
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
    public RingtoneChoices copy(boolean withoutViews) {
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

    public int getX() { return scaled(x); }
    public int getY() { return scaled(y); }
    public int getWidth() { return scaled(width); }
    public int getHeight() { return scaled(height); }
    public int getRight() { return getX() + getWidth(); }
    public int getBottom() { return getY() + getHeight(); }
    public void setX(int v) { x = unscaled(v); }
    public void setY(int v) { y = unscaled(v); }
    public void setWidth(int v) { width = unscaled(v); }
    public void setHeight(int v) { height = unscaled(v); }
    public boolean hasX() { return x != UNSET; }
    public boolean hasY() { return y != UNSET; }
    public boolean hasWidth() { return width != UNSET; }
    public boolean hasHeight() { return height != UNSET; }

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
            width = Math.min(width, sceneWidth);
            height = Math.min(height, sceneHeight);
            x = Math.max(0, Math.min(x, sceneWidth - width));
            y = Math.max(0, Math.min(y, sceneHeight - height));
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
        if (view instanceof WebView) {
            ((WebView) view).loadUrl(text);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(lookup == null ? text : ListUtils.resolveVariable(lookup, text));
        } else if (type == ElementType.RECTANGLE || type == ElementType.DOODLE) {
            view.setBackgroundColor(colour);
        }
        view.setAlpha(visible ? 1f : 0.4f);
    }
}
