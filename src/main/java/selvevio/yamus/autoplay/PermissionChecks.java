/*
 * Static checks, each answered at call time by the platform: whether the OS level has overlay
 * permission (Android 6 and later), whether this app may draw overlays, and whether it holds the
 * camera permission.
 */
package selvevio.yamus.autoplay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The permissions that actions check before they are offered.
 */
public class PermissionChecks {
    public static boolean isOverlaySupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean canDrawOverlays(Context context) {
        // Settings.canDrawOverlays needs API 23, the level isOverlaySupported tests.
        return android.provider.Settings.canDrawOverlays(context);
    }

    public static boolean canUseCamera(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
