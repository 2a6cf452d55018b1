package selvevio.yamus.autoplay;

import android.os.Build;

/**
 * Take Screenshot: the accessibility screenshot came with Android 9.
 */
public class ScreenshotSupport {
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
