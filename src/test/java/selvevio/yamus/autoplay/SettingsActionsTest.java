package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    private String run(int code, String value) throws InterruptedException {
        ActionEdit edit = AppDriver.open(code);
        View field = edit.getField(0);
        if (field instanceof Spinner) {
            ((Spinner) field).setSelection(Integer.parseInt(value));
        } else if (field instanceof CheckBox) {
            ((CheckBox) field).setChecked(Boolean.parseBoolean(value));
        } else {
            ((EditText) field).setText(value);
        }
        return AppDriver.run(edit);
    }

    @Test
    public void writesEachActionsSetting() throws InterruptedException {
        assertEquals("OK", run(905, "3"));
        assertEquals("3", Settings.Secure.getString(resolver, Settings.Secure.LOCATION_MODE));
        assertEquals("OK", run(259, "true"));
        assertEquals("true", Settings.System.getString(resolver, "notification_light_pulse"));
        assertEquals("OK", run(175, "1"));
        assertEquals("1", Settings.Global.getString(resolver, "low_power"));
        assertEquals("OK", run(252, "com.example.sms"));
        assertEquals("com.example.sms", Settings.Secure.getString(resolver, "sms_default_application"));
        assertEquals("OK", run(820, "7"));
        assertEquals("7", Settings.Global.getString(resolver, Settings.Global.STAY_ON_WHILE_PLUGGED_IN));
        assertEquals("Error: No value set", run(820, ""));
    }

    @Test
    public void setsTheRingerMode() throws InterruptedException {
        assertEquals("OK", run(313, "1"));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, app.getSystemService(AudioManager.class).getRingerMode());
    }

    @Test
    public void setsAndTogglesTheTorch() throws InterruptedException {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", flash);
        assertEquals("OK", run(511, "1"));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals("OK", run(511, "2"));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    private void pick(ActionEdit edit, int arg, int item) throws InterruptedException {
        ViewGroup layout = (ViewGroup) edit.getField(arg).getParent();
        layout.getChildAt(layout.indexOfChild(edit.getField(arg)) + 1).performClick();
        AlertDialog dialog = null;
        for (int i = 0; i < 500 && dialog == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        shadowOf(dialog).clickOnItem(item);
        for (int i = 0; i < 500 && ((EditText) edit.getField(arg)).getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowDialog.reset();
    }

    @Test
    public void opensTheNotificationSettingsOfAnAppOrChannelPickedInTheEditor() throws InterruptedException {
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
        ActionEdit edit = AppDriver.open(337);
        pick(edit, 0, 0);
        assertEquals("com.example.other", ((EditText) edit.getField(0)).getText().toString());
        assertEquals("OK", AppDriver.run(edit));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals("com.example.other", started.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        app.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("alerts", "Alerts", NotificationManager.IMPORTANCE_HIGH));
        edit = AppDriver.open(337);
        pick(edit, 1, 0);
        assertEquals("alerts", ((EditText) edit.getField(1)).getText().toString());
        assertEquals("OK", AppDriver.run(edit));
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals(app.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals("alerts", started.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }
}
