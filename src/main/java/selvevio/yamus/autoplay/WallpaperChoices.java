/*
 * Supplies the labels of the wallpaper screen choices from a string-array resource.
 */
package selvevio.yamus.autoplay;

import android.content.res.Resources;

public class WallpaperChoices {
    /**
     * Which screens Set Wallpaper sets.
     */
    public static String[] getLabels(Resources res) {
        return res.getStringArray(R.array.wallpaper_screen_choices);
    }
}
