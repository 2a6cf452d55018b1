/*
 * Runs audio, display and app-info actions end to end through AppDriver: each test grants
 * Robolectric shadow permissions or app ops, runs an action code with string arguments, and checks
 * both the result text and the system setting, service state or dialog it leaves. Usage history is
 * built with the used helper so app-info queries have events to rank. The edit-helper test drives
 * the pickers and warning dialogs of ActionEdit instead of running anything. Results are compared
 * as exact strings, with variables given one per line after "OK" or as "Error: " plus a message.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.pm.PackageInfo;
import android.os.PowerManager;
import android.provider.Settings;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class AudioDisplayActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /**
     * Grants the permission needed by the actions that write secure or global settings.
     */
    private void secureSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
    }

    /**
     * Installs the package so it is known, then records one usage event of the given type that
     * happened ago milliseconds before now.
     */
    private void used(String packageName, long ago, int type) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName).setClass(packageName + ".Main").setTimeStamp(System.currentTimeMillis() - ago).setEventType(type).build());
    }

    @Test
    public void appInfoGivesTheCurrentPreviousAndMostUsedApps() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.PACKAGE_USAGE_STATS);
        // Timeline: a runs from 60 s to 50 s ago, b from 50 s to 40 s, a again from 40 s to 30 s,
        // and c is resumed 30 s ago with no pause, so c is current.
        used("com.example.a", 60000, UsageEvents.Event.ACTIVITY_RESUMED);
        used("com.example.a", 50000, UsageEvents.Event.ACTIVITY_PAUSED);
        used("com.example.b", 50000, UsageEvents.Event.ACTIVITY_RESUMED);
        used("com.example.b", 40000, UsageEvents.Event.ACTIVITY_PAUSED);
        used("com.example.a", 40000, UsageEvents.Event.ACTIVITY_RESUMED);
        used("com.example.a", 30000, UsageEvents.Event.ACTIVITY_PAUSED);
        used("com.example.c", 30000, UsageEvents.Event.ACTIVITY_RESUMED);
        assertEquals("OK\n%app_name = com.example.c\n%app_package = com.example.c", AppDriver.run(335, "", ""));
        // last(1) steps one app back from the current c, which is a.
        assertEquals("OK\n%app_name = com.example.a\n%app_package = com.example.a", AppDriver.run(335, "", "last(1)"));
        // Counting opens over the window gives a two resumes against one each for b and c, so a
        // ranks first with %app_used1 = 2.
        assertEquals("OK\n%app_name1 = com.example.a\n%app_package1 = com.example.a\n%app_used1 = 2", AppDriver.run(335, "", "most(opened,60:0,1)"));
        // last(45s) keeps apps used within 45 seconds, which would be c, a and b, but the fourth
        // argument excludes b, leaving c then a.
        assertEquals("OK\n%app_name1 = com.example.c\n%app_name2 = com.example.a\n%app_package1 = com.example.c\n%app_package2 = com.example.a",
                AppDriver.run(335, "", "last(45s)", "com.example.b"));
        // Only three apps were used, so asking five steps back finds nothing and gives an error
        // naming the query.
        assertEquals("Error: No app found for last(5)", AppDriver.run(335, "", "last(5)"));
        ActionEdit edit = AppDriver.open(335);
        AppDriver.set(edit, 1, "most(time,60:0,0)");
        // Choosing a most(time,...) query changes argument 0's text to start with %app_used.
        assertTrue(((TextView) edit.getField(0)).getText().toString().startsWith("%app_used"));
    }

    @Test
    public void editHelpersBuildSelectionsAndWarn() throws InterruptedException {
        ActionEdit edit = AppDriver.open(335);
        // The picker opens a list dialog, then a confirming dialog, then a text dialog for the
        // count; entering 2 there writes "last(2)" into the field.
        AppDriver.pick(edit, 1);
        shadowOf(AppDriver.dialog()).clickOnItem(1);
        AppDriver.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog order = AppDriver.dialog();
        ((EditText) shadowOf(order).getView()).setText("2");
        order.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("last(2)", AppDriver.waitFor(edit, 1));

        edit = AppDriver.open(316);
        // A manual density of 300 typed into argument 1 raises the manual-size warning dialog at
        // once.
        AppDriver.set(edit, 1, "300");
        assertEquals(edit.getString(R.string.dc_warn_manual_display_size), shadowOf(AppDriver.dialog()).getMessage().toString());

        // With overlay drawing refused, ticking the checkbox prompts, and declining should untick
        // it; the loop waits up to about five seconds for that.
        ShadowSettings.setCanDrawOverlays(false);
        edit = AppDriver.open(318);
        ((CheckBox) edit.getField(1)).setChecked(true);
        AppDriver.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        for (int i = 0; i < 500 && ((CheckBox) edit.getField(1)).isChecked(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(((CheckBox) edit.getField(1)).isChecked());

        AppDriver.open(361);
        // Just opening action 361 shows the dark-mode warning, with no run needed.
        assertEquals(edit.getString(R.string.dc_dark_mode_may_not_work), shadowOf(AppDriver.dialog()).getMessage().toString());
    }

    @Test
    public void interruptModeSetsDoNotDisturbOrAsksForAccess() throws InterruptedException {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        // Without notification policy access the run fails and posts exactly one notification, and
        // it succeeds once access is granted.
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        assertEquals("Error: Notification listener not enabled?", AppDriver.run(312, "1"));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        assertEquals("OK", AppDriver.run(312, "1"));
        // Argument "1" maps to the priority-only interruption filter.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.getCurrentInterruptionFilter());
    }

    @Test
    public void notificationChannelInfoGivesOneChannelOrAll() throws InterruptedException {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        notifications.createNotificationChannel(new NotificationChannel("alerts", "Alerts", NotificationManager.IMPORTANCE_HIGH));
        notifications.createNotificationChannel(new NotificationChannel("news", "News", NotificationManager.IMPORTANCE_LOW));
        // The named channel's fields come back unnumbered, and IMPORTANCE_LOW is reported as 2.
        assertTrue(AppDriver.run(338, "", "news").contains("%channel_importance = 2\n%channel_name = News"));
        String all = AppDriver.run(338, "", "");
        // With an empty id every channel is listed with numbered variables, in creation order
        // here.
        assertTrue(all.contains("%channel_id1 = alerts") && all.contains("%channel_id2 = news"));
        assertEquals("Error: No notification channel gone", AppDriver.run(338, "", "gone"));
    }

    @Test
    public void darkModeTogglesTheNightMode() throws InterruptedException {
        secureSettings();
        // With no argument the action toggles: the first run turns night mode on, both in
        // UiModeManager and in the secure ui_night_mode setting, and the second turns it off.
        assertEquals("OK\n%on = true", AppDriver.run(361));
        assertEquals(UiModeManager.MODE_NIGHT_YES, app.getSystemService(UiModeManager.class).getNightMode());
        assertEquals(UiModeManager.MODE_NIGHT_YES, Settings.Secure.getInt(resolver, "ui_night_mode", 0));
        assertEquals("OK\n%on = false", AppDriver.run(361));
    }

    @Test
    public void displayDensityForcesAPresetOrManualDensity() throws InterruptedException {
        secureSettings();
        assertEquals("OK", AppDriver.run(316, "2", ""));
        // Preset 2 forces the stable density scaled by 1.1 and rounded; a stable density of 160
        // gives 176.
        assertEquals(String.valueOf(Math.round(DisplayMetrics.DENSITY_DEVICE_STABLE * 1.1f)), Settings.Secure.getString(resolver, "display_density_forced"));
        // Preset 0 uses argument 1 as a manual density, so "300" is stored as is.
        assertEquals("OK", AppDriver.run(316, "0", "300"));
        assertEquals("300", Settings.Secure.getString(resolver, "display_density_forced"));
    }

    @Test
    public void forceRotationLocksTheChosenOrientationOrLetsItTurn() throws InterruptedException {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Choice 2 turns auto-rotation off and fixes user rotation at 1, while choice 0 turns
        // auto-rotation back on.
        assertEquals("OK", AppDriver.run(318, "2", "false"));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.USER_ROTATION, -1));
        assertEquals("OK", AppDriver.run(318, "0", "false"));
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
    }

    @Test
    public void immersiveModeSetsAndTogglesBackToTheLastMode() throws InterruptedException {
        secureSettings();
        assertEquals("OK", AppDriver.run(906, "1"));
        assertEquals("immersive.status=*", Settings.Global.getString(resolver, "policy_control"));
        // Mode 4 toggles: from a set mode it stores "null*", and run again it restores the last
        // mode, immersive.status=*.
        assertEquals("OK", AppDriver.run(906, "4"));
        assertEquals("null*", Settings.Global.getString(resolver, "policy_control"));
        assertEquals("OK", AppDriver.run(906, "4"));
        assertEquals("immersive.status=*", Settings.Global.getString(resolver, "policy_control"));
    }

    @Test
    public void pokeDisplayWakesTheScreenForItsDefaultTime() throws InterruptedException {
        ActionEdit edit = AppDriver.open(806);
        // A freshly opened action 806 shows 500 as its default argument, and running it holds one
        // wake lock once.
        assertEquals("500", ((TextView) edit.getField(0)).getText().toString());
        assertEquals("OK", AppDriver.run(edit));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertEquals(1, shadowOf(lock).getTimesHeld());
    }

    @Test
    public void statusBarIconsHidesTheGivenIcons() throws InterruptedException {
        secureSettings();
        // The comma-separated icon list is stored unchanged in icon_blacklist.
        assertEquals("OK", AppDriver.run(907, "wifi,volume"));
        assertEquals("wifi,volume", Settings.Secure.getString(resolver, "icon_blacklist"));
    }

    @Test
    public void turnOffDisplayLocksThroughTheDeviceAdministrator() throws InterruptedException {
        // Without an active device admin the run reports missing permissions, and after
        // registering DeviceAdmin it locks the device.
        assertTrue(AppDriver.run(248, "false", "true").startsWith("Error: Missing permissions"));
        DevicePolicyManager policy = app.getSystemService(DevicePolicyManager.class);
        shadowOf(policy).setActiveAdmin(new ComponentName(app, DeviceAdmin.class));
        assertEquals("OK", AppDriver.run(248, "false", "true"));
        assertTrue(app.getSystemService(KeyguardManager.class).isDeviceLocked());
    }
}
