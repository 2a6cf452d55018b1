package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * The app's themes and the colours and icons they give.
 */
public class ThemeUtil {
    /**
     * In the theme spinner's order; the stored setting is the ordinal.
     */
    public enum ThemeName { DefaultDark, Dark, Light, LightDarkAB, Tangerine, Auto, AutoDefault }

    /**
     * The accents, each a style that sets android:colorAccent over a theme.
     */
    private static final int[] ACCENTS = {
            R.style.Accent0, R.style.Accent1, R.style.Accent2, R.style.Accent3, R.style.Accent4, R.style.Accent5
    };

    /**
     * A label for each ThemeName, in its order.
     */
    public static String[] getThemeNames(Context context) {
        return context.getResources().getStringArray(R.array.theme_names);
    }

    public static ThemeName getCurrentTheme(Context context) {
        return Settings.readTheme(AppUtils.getPrefs(context));
    }

    /**
     * The style of the current theme: the two Auto themes follow the system's night mode.
     */
    public static int getStyle(Context context) {
        switch (getCurrentTheme(context)) {
            case Light:
            case LightDarkAB:
            case Tangerine:
                return R.style.AppTheme_Light;
            case Auto:
            case AutoDefault:
                return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES ? R.style.AppTheme : R.style.AppTheme_Light;
            default:
                return R.style.AppTheme;
        }
    }

    public static boolean hasFlatActionBar() {
        return true;
    }

    public static int getAccentColour(Context context, int index) {
        TypedArray accent = context.obtainStyledAttributes(getAccentStyle(index), new int[]{android.R.attr.colorAccent});
        try {
            return accent.getColor(0, Color.GRAY);
        } finally {
            accent.recycle();
        }
    }

    public static int getAccentStyle(int index) {
        return ACCENTS[index % ACCENTS.length];
    }

    static int getAccentCount() {
        return ACCENTS.length;
    }

    public static int getIconBackground(Context context) {
        return Color.DKGRAY;
    }

    /**
     * The themes give their colours as attributes.
     */
    public static boolean usesAttrColours() {
        return true;
    }

    public static int getAttrColour(Context context, int attr, String who) {
        TypedValue v = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, v, true)) {
            AppLog.warning("ThemeUtil", who + ": no colour attribute " + attr);
            return Color.GRAY;
        }
        return v.data;
    }

    public static int getDividerColourRes(Context context) {
        return android.R.color.darker_gray;
    }

    public static int getTabBarStyle(Context context) {
        return 0;
    }

    /**
     * The resource an attribute of the theme points to.
     */
    public static int resolveAttr(Context context, int attr) {
        TypedValue v = new TypedValue();
        context.getTheme().resolveAttribute(attr, v, true);
        return v.resourceId;
    }

    public static int defaultBackground(Context context) {
        return getAttrColour(context, R.attr.colourContentBackground, "defaultBackground");
    }
}
