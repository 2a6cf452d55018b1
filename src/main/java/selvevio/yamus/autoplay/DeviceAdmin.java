package selvevio.yamus.autoplay;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device administrator, which lets the Camera action disable the cameras.
 */
public class DeviceAdmin extends DeviceAdminReceiver {
}
