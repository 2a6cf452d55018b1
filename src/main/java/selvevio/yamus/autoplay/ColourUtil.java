/*
 * Reads the theme's default accent colour and paints an image button's background with a given
 * colour.
 */
package selvevio.yamus.autoplay;

import android.content.Context;
import android.widget.ImageButton;

/**
 * Accent colours on screen.
 */
public class ColourUtil {
    public static int getDefaultAccent(Context context) {
        return ThemeUtil.getAttrColour(context, android.R.attr.colorAccent, "getDefaultAccent");
    }

    public static void applyColour(Context context, ImageButton button, int colour) {
        button.setBackgroundColor(colour);
    }
}
