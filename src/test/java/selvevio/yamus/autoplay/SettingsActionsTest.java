/*
 * Robolectric tests that run numbered actions through AppDriver and check the state each one
 * leaves on the device. That state includes values in the Secure, System and Global settings
 * tables, the ringer mode, the camera torch, and the notification settings screen the app starts.
 * Each assertion pairs the "OK" reply of a run with a read of that state through the test
 * application's own content resolver and system services. The last test goes through the action
 * editor instead, choosing an argument from a picker dialog before running.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActionsTest {
    /**
     * The application of the current Robolectric environment, and its resolver below, read the
     * same settings tables the actions write into.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Test
    public void writesEachActionsSetting() throws InterruptedException {
        // Action 905 stores its argument as the location mode, so "3" reads back as the string
        // "3".
        assertEquals("OK", AppDriver.run(905, "3"));
        assertEquals("3", Settings.Secure.getString(resolver, Settings.Secure.LOCATION_MODE));
        // A boolean argument lands in the System table as "1" for true and "0" for false.
        assertEquals("OK", AppDriver.run(259, "true"));
        assertEquals("1", Settings.System.getString(resolver, "notification_light_pulse"));
        assertEquals("OK", AppDriver.run(259, "false"));
        assertEquals("0", Settings.System.getString(resolver, "notification_light_pulse"));
        assertEquals("OK", AppDriver.run(175, "1"));
        assertEquals("1", Settings.Global.getString(resolver, "low_power"));
        assertEquals("OK", AppDriver.run(252, "com.example.sms"));
        assertEquals("com.example.sms", Settings.Secure.getString(resolver, "sms_default_application"));
        assertEquals("OK", AppDriver.run(820, "7"));
        assertEquals("7", Settings.Global.getString(resolver, Settings.Global.STAY_ON_WHILE_PLUGGED_IN));
        // An empty argument is refused with this error text instead of "OK".
        assertEquals("Error: No value set", AppDriver.run(252, ""));
    }

    @Test
    public void powerModesToggleFlipsWhatTheDeviceHolds() throws InterruptedException {
        // The setting is seeded with 0 so the toggle has a known start. Argument "2" flips the
        // stored value, 0 to 1 and back to 0, while "0" sets it off and it stays 0. The default -1
        // in each read tells a missing key apart from a stored 0.
        Settings.Global.putInt(resolver, "low_power", 0);
        assertEquals("OK", AppDriver.run(175, "2"));
        assertEquals(1, Settings.Global.getInt(resolver, "low_power", -1));
        assertEquals("OK", AppDriver.run(175, "2"));
        assertEquals(0, Settings.Global.getInt(resolver, "low_power", -1));
        assertEquals("OK", AppDriver.run(175, "0"));
        assertEquals(0, Settings.Global.getInt(resolver, "low_power", -1));
    }

    @Test
    public void setsTheRingerMode() throws InterruptedException {
        // Argument "1" is expected to leave the ringer in vibrate mode.
        assertEquals("OK", AppDriver.run(313, "1"));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, app.getSystemService(AudioManager.class).getRingerMode());
    }

    @Test
    public void setsAndTogglesTheTorch() throws InterruptedException {
        // Camera "0" is registered with a flash unit so the torch action has a camera to switch,
        // and overlay permission is granted before the runs.
        CameraManager cameras = app.getSystemService(CameraManager.class);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", flash);
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals("OK", AppDriver.run(511, "true"));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Running with no argument flips the torch, from on back to off.
        assertEquals("OK", AppDriver.run(511));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void opensTheNotificationSettingsOfAnAppOrChannelPickedInTheEditor() throws InterruptedException {
        // A second app with a launcher activity is added so the app picker of action 337 has an
        // entry to offer.
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
        // Argument 0 of action 337 is picked from a dialog: clicking its first item fills the
        // argument with the other app's package, and the run opens that app's notification
        // settings.
        ActionEdit edit = AppDriver.open(337);
        AppDriver.pick(edit, 0);
        shadowOf(AppDriver.dialog()).clickOnItem(0);
        assertEquals("com.example.other", AppDriver.waitFor(edit, 0));
        assertEquals("OK", AppDriver.run(edit));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals("com.example.other", started.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // A channel created by the test app gives the channel picker (argument 1) an entry, so the
        // settings screen opened is that channel's, under the test app's own package.
        app.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("alerts", "Alerts", NotificationManager.IMPORTANCE_HIGH));
        edit = AppDriver.open(337);
        AppDriver.pick(edit, 1);
        shadowOf(AppDriver.dialog()).clickOnItem(0);
        assertEquals("alerts", AppDriver.waitFor(edit, 1));
        assertEquals("OK", AppDriver.run(edit));
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(app.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals("alerts", started.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }
}
