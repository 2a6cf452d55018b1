package selvevio.yamus.autoplay;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

public class DeviceCapabilities {
    /**
     * Whether the app holds the privileged phone permission, as a system app does.
     */
    public static boolean isPrivileged() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.checkSelfPermission(Manifest.permission.MODIFY_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
