package selvevio.yamus.autoplay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Mobile data is switched through the global setting mobile_data, which needs WRITE_SECURE_SETTINGS.
 */
public class MobileDataSupport {
    public static boolean canToggle(Context context) {
        return context.checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
    }
}
