package selvevio.yamus.autoplay;

import android.os.Build;

/**
 * Add and remove quick-settings tiles: an app may ask for a tile from Android 13.
 */
public class TileRequestSupport {
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
