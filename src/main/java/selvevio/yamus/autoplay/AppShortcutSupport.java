package selvevio.yamus.autoplay;

import android.os.Build;

/**
 * Set App Shortcuts: launcher shortcuts came with Android 7.1.
 */
public class AppShortcutSupport {
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }
}
