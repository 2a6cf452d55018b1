package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Bluetooth actions: whether the device has Bluetooth.
 */
public class BluetoothSupport {
    public static boolean isAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }
}
