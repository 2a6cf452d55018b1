package selvevio.yamus.autoplay;

import android.Manifest;

/**
 * The runtime permissions that the app declares and may ask for.
 */
public class ManifestPermissions {
    public static final String[] KNOWN_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.POST_NOTIFICATIONS
    };
}
