package selvevio.yamus.autoplay;

import android.os.Build;

/**
 * Set Quick Setting: quick-settings tiles came with Android 7.
 */
public class QuickSettingsSupport {
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
