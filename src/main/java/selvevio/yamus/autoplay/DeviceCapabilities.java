/*
 * Checks two device features: whether there is a significant-motion sensor, and whether the app
 * holds MODIFY_PHONE_STATE.
 */
package selvevio.yamus.autoplay;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.pm.PackageManager;

public class DeviceCapabilities {
    public static boolean hasSignificantMotion(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service or a missing sensor both give false.
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION) != null;
    }

    /**
     * Whether the app holds the privileged phone permission, as a system app does.
     */
    public static boolean isPrivileged() {
        try {
            // Reaches the running Application through ActivityThread.currentApplication by
            // reflection, so no Context is needed; any reflective failure gives false.
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.checkSelfPermission(Manifest.permission.MODIFY_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
