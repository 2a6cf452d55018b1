/*
 * Runs action 367 through AppDriver and checks the camera-disabled flag that the device policy
 * manager reports. One test grants the CAMERA permission and an active DeviceAdmin and sets the
 * camera off, on, then toggles with no argument. The other shows that a missing permission and
 * then a missing admin each give an error result and leave the camera enabled.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraActionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);


    @Test
    public void setsTheCamerasOffOnAndToggles() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(policy).setActiveAdmin(new ComponentName(app, DeviceAdmin.class));
        // With no argument the action flips the current state, so after "true" it turns the camera
        // off again.
        assertEquals("OK\n%on = false", AppDriver.run(367, "false"));
        assertTrue(policy.getCameraDisabled(null));
        assertEquals("OK\n%on = true", AppDriver.run(367, "true"));
        assertFalse(policy.getCameraDisabled(null));
        assertEquals("OK\n%on = false", AppDriver.run(367));
        assertTrue(policy.getCameraDisabled(null));
    }

    @Test
    public void refusesWithoutTheCameraPermissionOrDeviceAdmin() throws InterruptedException {
        // The error lists the missing CAMERA permission; once granted, the absent admin still
        // yields an error and the camera stays enabled.
        assertTrue(AppDriver.run(367, "false").startsWith("Error: Missing permissions: [android.permission.CAMERA]"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AppDriver.run(367, "false").startsWith("Error: "));
        assertFalse(policy.getCameraDisabled(null));
    }
}
