/*
 * Robolectric tests of the Settings activity, driven through its views, its options menu and the
 * screens it starts. The helper open reaches Settings from the launcher's menu, as a user would.
 * Selecting the home item is what validates and saves: a bad value keeps the screen open with a
 * toast, and a good save writes the preferences and starts what they drive. What they drive
 * includes app shortcuts, quick settings tiles, the monitor service's notification,
 * alarm-scheduled Drive backups, and the theme and accent of later screens. twoTasksOn and
 * pickIconAndSave string several of these steps together for reuse, and resolve reads a theme
 * attribute from any activity.
 */
package selvevio.yamus.autoplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.util.TypedValue;
import android.service.quicksettings.Tile;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.fenvolia.taskerm.google.drive.GoogleDrive;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import drive.DriveStub;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * Opens Settings from the launcher's menu.
     */
    static ActivityController<Settings> open() {
        // Clicking the launcher's settings item only records the intent, so it is fetched and used
        // to build Settings through setup, which takes it to the resumed state.
        Launcher launcher = AppDriver.launcher();
        shadowOf(launcher).clickMenuItem(R.string.at_settings);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(Settings.class, intent).setup();
    }

    @Test
    public void opensFromTheLauncherWithFourTabsAndSavesAGoodValue() {
        Settings settings = open().get();
        ViewPager pager = settings.findViewById(R.id.pager);
        // The pager holds four tabs, and the theme spinner has one entry per ThemeName value.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(ThemeUtil.ThemeName.values().length, ((Spinner) settings.findViewById(R.id.theme_spinner)).getCount());
        EditText launchCheck = settings.findViewById(R.id.launch_check_time_edit);
        // The launch check period shows 1500 when nothing has been saved yet.
        assertEquals("1500", launchCheck.getText().toString());
        launchCheck.setText("2000");
        ((SeekBar) settings.findViewById(R.id.profile_textsize_seeker)).setProgress(12);
        ((Spinner) settings.findViewById(R.id.clock_alarms_spinner)).setSelection(2);
        ((CheckBox) settings.findViewById(R.id.cb_save_memory)).setChecked(false);
        // Selecting home validates, saves and finishes. Here lperiod is stored as a long 2000,
        // seek bar progress 12 is stored as 20 under pTs, position 2 of the clock spinner reads
        // back as clock always, and the memory box off reads back as false.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
        assertEquals(2000L, AppUtils.getPrefs(settings).getLong("lperiod", 0));
        assertEquals(20, AppUtils.getPrefs(settings).getInt("pTs", 0));
        assertTrue(Settings.isClockAlways(settings));
        assertFalse(Settings.isSaveMemory(settings));
    }

    @Test
    public void opensOnTheTabAskedForAndSwitchesTabs() {
        Context context = RuntimeEnvironment.getApplication();
        // The third argument of createOpenPrefsIntent picks the starting tab, here 2, while the
        // quick settings configure action opens on tab 1.
        ViewPager pager = Robolectric.buildActivity(Settings.class, Settings.createOpenPrefsIntent(context, false, 2)).setup().get().findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        Settings settings = Robolectric.buildActivity(Settings.class, new Intent(QstTasks.getConfigureAction())).setup().get();
        pager = settings.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // The tab views sit in the first child of tab_host, so clicking its fourth child moves the
        // pager to item 3.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.tab_host)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void refusesBadValuesWithTheirMessageAndStaysOpen() {
        Settings settings = open().get();
        ((EditText) settings.findViewById(R.id.wifi_check_time_edit)).setText("10");
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing());
        assertEquals("Wifi scan period too small, minimum 25", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.getPrefs(settings).contains("wfpiod"));
        ((EditText) settings.findViewById(R.id.wifi_check_time_edit)).setText("120");
        ((EditText) settings.findViewById(R.id.gps_check_timeout_edit)).setText("");
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GPS check timeout: no value given", ShadowToast.getTextOfLatestToast());
        // Turning on lock all with no code set is refused too, even once every number field holds
        // an accepted value.
        CheckBox lock = settings.findViewById(R.id.cb_lock_all);
        lock.setChecked(true);
        ((EditText) settings.findViewById(R.id.gps_check_timeout_edit)).setText("90");
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing());
        assertEquals("The lock needs a code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelWritesTheOpeningValuesBackAndDefaultsClearThem() {
        SharedPreferences prefs = AppUtils.getPrefs(RuntimeEnvironment.getApplication());
        // These values are committed before the screen opens, so they are its opening values. The
        // change of mqt to 7 afterwards stands for a write made while the screen is open.
        prefs.edit().putInt("mqt", 5).putInt("uiori", 2).putBoolean("tipsOff", true).commit();
        Settings settings = open().get();
        assertEquals(2, ((Spinner) settings.findViewById(R.id.orientation_spinner)).getSelectedItemPosition());
        prefs.edit().putInt("mqt", 7).commit();
        // Menu item 3 cancels: it writes the opening value 5 back over the 7 and finishes.
        settings.onOptionsItemSelected(new RoboMenuItem(3));
        assertTrue(settings.isFinishing());
        assertEquals(5, prefs.getInt("mqt", 0));

        settings = open().get();
        // Menu item 2 resets to defaults. The orientation spinner goes to 0, tips off is cleared
        // and uiori is removed from the preferences at once. The pending change mask then reads
        // 0x6FF, and saving afterwards writes uiori as 0.
        settings.onOptionsItemSelected(new RoboMenuItem(2));
        assertEquals(0, ((Spinner) settings.findViewById(R.id.orientation_spinner)).getSelectedItemPosition());
        assertFalse(((CheckBox) settings.findViewById(R.id.cb_tips_off)).isChecked());
        assertFalse(prefs.contains("uiori"));
        assertEquals(0x6FF, Settings.getPendingChanges());
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(0, prefs.getInt("uiori", -1));
    }

    @Test
    public void aTaskSlotTakesATaskFromItsPicker() {
        Context context = RuntimeEnvironment.getApplication();
        // A saved profile whose action is 367 is what makes that task offered in the slot's
        // picker, where SceneEditTest.choose selects it by display name.
        new Profile(new EventContext(0, 0), new ActionContext(367, 1)).save(context);
        Settings settings = open().get();
        settings.findViewById(R.id.custom_not_task_two_choose).performClick();
        SceneEditTest.choose(ActionSpecs.getDisplayName(367));
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The second slot is read back with index 1, so slots are counted from 0.
        assertEquals(ActionSpecs.getDisplayName(367), Settings.getCustomNotTask(context, 1));
    }

    @Test
    public void anAppShortcutRunsTheTaskOfItsSlot() {
        Application app = RuntimeEnvironment.getApplication();
        // Saving after filling the first app shortcut slot publishes a dynamic shortcut. Launching
        // the launcher with its intent finishes at once and starts ExecuteService with that slot's
        // action.
        new Profile(new EventContext(0, 0), new ActionContext(361, 1)).save(app);
        Settings settings = open().get();
        settings.findViewById(R.id.appshortcut_one_choose).performClick();
        SceneEditTest.choose(ActionSpecs.getDisplayName(361));
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent shortcut = app.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0).getIntent();
        Launcher started = Robolectric.buildActivity(Launcher.class, shortcut).setup().get();
        assertTrue(started.isFinishing());
        Intent task = shadowOf(app).getNextStartedService();
        // Other services may be started on the way, so started services are skipped until the one
        // for ExecuteService turns up.
        while (!task.getComponent().getClassName().equals(ExecuteService.class.getName())) {
            task = shadowOf(app).getNextStartedService();
        }
        assertEquals(361, ActionContext.fromBundle(task.getBundleExtra(ExecuteService.EXTRA_ACTION)).getCode());
    }

    /**
     * Saves two profiles, with the tasks 361 and 367, opens Settings, and picks those tasks in
     * these two task slots' pickers.
     */
    static Settings twoTasksOn(int firstPicker, int secondPicker) {
        Application app = RuntimeEnvironment.getApplication();
        // Both profiles use the same event context, and only their action codes, 361 and 367,
        // differ.
        new Profile(new EventContext(0, 0), new ActionContext(361, 1)).save(app);
        new Profile(new EventContext(0, 0), new ActionContext(367, 1)).save(app);
        Settings settings = open().get();
        settings.findViewById(firstPicker).performClick();
        SceneEditTest.choose(ActionSpecs.getDisplayName(361));
        settings.findViewById(secondPicker).performClick();
        SceneEditTest.choose(ActionSpecs.getDisplayName(367));
        return settings;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void quickSettingsTilesShowAndRunTheTasksOfTheirSlots() {
        Application app = RuntimeEnvironment.getApplication();
        // Slots one and three get tasks 361 and 367, and slot two is left empty, which codes marks
        // with 0.
        Settings settings = twoTasksOn(R.id.qst_task_one_choose, R.id.qst_task_three_choose);
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        int[] codes = {361, 0, 367};
        for (int i = 0; i < codes.length; i++) {
            // Each entry of TILES is the tile service class for the slot at the same index.
            QstTileService tile = Robolectric.buildService((Class<QstTileService>) QstTileService.TILES[i]).create().get();
            tile.onStartListening();
            // A filled slot's tile shows the task name and is available. An empty one shows the
            // slot's hint and is unavailable.
            assertEquals(codes[i] == 0 ? QstTasks.getHint(app.getResources(), i) : ActionSpecs.getDisplayName(codes[i]), tile.getQsTile().getLabel());
            assertEquals(codes[i] == 0, tile.getQsTile().getState() == Tile.STATE_UNAVAILABLE);
            // Started services are drained before the click, so the next one fetched can only come
            // from that click. For the empty slot nothing is started, and null counts as code 0.
            while (shadowOf(app).getNextStartedService() != null) {
            }
            tile.onClick();
            Intent task = shadowOf(app).getNextStartedService();
            assertEquals(codes[i], task == null ? 0 : ActionContext.fromBundle(task.getBundleExtra(ExecuteService.EXTRA_ACTION)).getCode());
        }
    }

    /**
     * Picks the notification icon of this name in Settings, saves with back, and gives the
     * foreground notification of the monitor that the save restarts, or null.
     */
    static Notification pickIconAndSave(Settings settings, String icon) {
        Application app = RuntimeEnvironment.getApplication();
        // The icon picker is started for a result, and its list is the first child of the content
        // view. The picked entry's result is fed back to Settings as the picker returned it.
        settings.findViewById(R.id.not_icon).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        ImageSelect select = Robolectric.buildActivity(ImageSelect.class, pick).setup().get();
        ListView icons = (ListView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(icons).performItemClick(Arrays.asList(NotificationIcon.NAMES).indexOf(icon));
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Two seconds of main looper time are run after saving, and a MonitorService intent is
        // then looked for among the started services. A service built from that intent gives the
        // foreground notification it posts on create.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(app).getNextStartedService();
        while (!started.getComponent().getClassName().equals(MonitorService.class.getName())) {
            started = shadowOf(app).getNextStartedService();
        }
        MonitorService monitor = Robolectric.buildService(MonitorService.class, started).create().get();
        return shadowOf(monitor).getLastForegroundNotification();
    }

    @Test
    public void theMonitorsNotificationShowsTheChosenIconAndTaskButtons() {
        Settings settings = twoTasksOn(R.id.custom_not_task_one_choose, R.id.custom_not_task_three_choose);
        // This box turns on task buttons in the monitor's notification. With slots one and three
        // filled there are two buttons, and each pending intent targets ExecuteService with its
        // slot's action code in order.
        settings.findViewById(R.id.monitor_not_actions_checkbox).performClick();
        Notification shown = pickIconAndSave(settings, "icon_transparent");
        assertEquals(R.drawable.icon_transparent, shown.getSmallIcon().getResId());
        assertEquals(2, shown.actions.length);
        int[] codes = {361, 367};
        for (int i = 0; i < codes.length; i++) {
            Intent task = shadowOf(shown.actions[i].actionIntent).getSavedIntent();
            assertEquals(ExecuteService.class.getName(), task.getComponent().getClassName());
            assertEquals(codes[i], ActionContext.fromBundle(task.getBundleExtra(ExecuteService.EXTRA_ACTION)).getCode());
        }
        // A second save on a fresh screen with another icon changes the small icon again, so each
        // save carries the newly picked icon.
        assertEquals(R.drawable.cust_notification, pickIconAndSave(open().get(), "cust_notification").getSmallIcon().getResId());
    }

    @Test
    public void savingAppliesTheChangesTheScreenCollected() {
        Application app = RuntimeEnvironment.getApplication();
        // The true flag and tab 1 open the screen with the app check spinner in reach. Idling the
        // looper delivers the spinner's new selection before saving, so the save starts
        // MonitorService and stores appcheckMethod 0.
        Settings settings = Robolectric.buildActivity(Settings.class, Settings.createOpenPrefsIntent(app, true, 1)).setup().get();
        ((Spinner) settings.findViewById(R.id.appcheck_method_spinner)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MonitorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(0, AppUtils.getPrefs(app).getInt("appcheckMethod", -1));
    }

    @Test
    public void aNewLockCodeIsConfirmedBeforeLeavingAndThenLocksTheScreen() {
        Settings settings = open().get();
        ((EditText) settings.findViewById(R.id.lock_code_edit)).setText("1234");
        ((CheckBox) settings.findViewById(R.id.cb_lock_all)).setChecked(true);
        // A new lock code asks for confirmation on save. The negative button keeps the screen
        // open, and the positive one lets it finish.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing());
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());

        // On the next open an unlock dialog comes up first. Entering 0000 against the saved 1234
        // ends with the screen finishing.
        settings = open().get();
        AlertDialog unlock = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(unlock).getView()).setText("0000");
        unlock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void driveBackupsAskForAnAccountAndForgetItWhenTurnedOff() {
        Context context = RuntimeEnvironment.getApplication();
        Settings settings = open().get();
        CheckBox drive = settings.findViewById(R.id.google_drive_backup_checkbox);
        // With no account stored, checking the Drive box unchecks itself once the looper runs.
        drive.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drive.isChecked());
        // Once an account is stored, the box stays checked and reports that account. Saving turns
        // backups on, and unchecking forgets the account at once, without a save.
        AppUtils.getPrefs(context).edit().putString("google_account", "me@example.com").commit();
        drive.setChecked(true);
        assertEquals("me@example.com", Settings.getGoogleDriveAccount(context));
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(Settings.isGoogleDriveBackups(context));
        drive.setChecked(false);
        assertEquals(null, Settings.getGoogleDriveAccount(context));
    }

    @Test
    public void automaticBackupsAreScheduledWrittenAndKeptInTheAccountsDrive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // DriveStub serves the Drive calls locally, and URL_SETTING points the client at it, for
        // the stored account.
        DriveStub drive = new DriveStub(0);
        AppUtils.getPrefs(app).edit().putString(GoogleDrive.URL_SETTING, drive.getUrl()).putString("google_account", "ann@example.com").commit();
        new Profile(new EventContext(0, 0), new ActionContext(361, 1)).save(app);
        new Profile(new EventContext(0, 0), new ActionContext(367, 1)).save(app);
        Settings settings = open().get();
        ((CheckBox) settings.findViewById(R.id.google_drive_backup_checkbox)).setChecked(true);
        ((Spinner) settings.findViewById(R.id.change_track_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarm.getTriggerAtMs(), 60_000);
        // Sending the alarm's operation runs the backup. Drive is then polled up to 500 times,
        // each after 10 ms and a looper pass, roughly five seconds in all, until a file of that
        // name is listed.
        alarm.operation.send();
        GoogleSignInAccount ann = GoogleDrive.INSTANCE.account(app, "ann@example.com");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < 500 && found.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            found = GoogleDrive.INSTANCE.list(app, ann, "name = 'profiles-backup.json'");
        }
        // The local backup is a JSON object with one key per stored profile, two here, each
        // holding that profile's stored string. The copy downloaded from Drive must match it byte
        // for byte.
        byte[] backup = Files.readAllBytes(new File(app.getFilesDir(), "profiles-backup.json").toPath());
        JSONObject saved = new JSONObject(new String(backup, StandardCharsets.UTF_8));
        Map<String, ?> profiles = app.getSharedPreferences("profiles", Context.MODE_PRIVATE).getAll();
        assertEquals(2, saved.length());
        for (String key : profiles.keySet()) {
            assertEquals(profiles.get(key), saved.getString(key));
        }
        File fromDrive = new File(app.getCacheDir(), "from-drive.json");
        GoogleDrive.INSTANCE.download(app, ann, found.get(0).getString("id"), fromDrive.getPath());
        assertArrayEquals(backup, Files.readAllBytes(fromDrive.toPath()));

        settings = open().get();
        ((Spinner) settings.findViewById(R.id.change_track_spinner)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertNull(alarms.peekNextScheduledAlarm());
        drive.close();
    }

    /**
     * Light with one accent, then Dark with another, each saved: a newly opened Settings,
     * launcher, ActionEdit, EventEdit and icon picker take that theme's window background and that accent.
     */
    @Test
    public void theThemeAndAccentChosenInSettingsAreThoseOfEachNewScreen() {
        Settings settings = open().get();
        // Before any choice, the accent resolves to 0xFF80CBC4.
        assertEquals(0xFF80CBC4, resolve(settings, android.R.attr.colorAccent));
        // Each row holds the theme ordinal, the item clicked in the accent dialog, and the window
        // background that theme is expected to resolve to.
        int[][] choices = {{ThemeUtil.ThemeName.Light.ordinal(), 2, 0xFFFAFAFA}, {ThemeUtil.ThemeName.Dark.ordinal(), 4, 0xFF303030}};
        for (int[] choice : choices) {
            ((Spinner) settings.findViewById(R.id.theme_spinner)).setSelection(choice[0]);
            settings.findViewById(R.id.accent_view).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice[1]);
            shadowOf(Looper.getMainLooper()).idle();
            settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            // Reopening after each save and building the other screens fresh shows which theme and
            // accent new screens take.
            settings = open().get();
            settings.findViewById(R.id.not_icon).performClick();
            ImageSelect select = Robolectric.buildActivity(ImageSelect.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
            Launcher launcher = AppDriver.launcher();
            ListView list = launcher.findViewById(R.id.actions);
            // Clicking the last row of the launcher's actions list starts EventEdit, and
            // AppDriver.open(361) gives an ActionEdit.
            shadowOf(list).performItemClick(list.getCount() - 1);
            EventEdit eventEdit = Robolectric.buildActivity(EventEdit.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
            for (Activity screen : new Activity[]{settings, select, launcher, eventEdit, AppDriver.open(361)}) {
                assertEquals(choice[2], resolve(screen, android.R.attr.windowBackground));
                // The expected accent is the colour ThemeUtil gives for the chosen index, so each
                // screen must agree with it and with the chosen background.
                assertEquals(ThemeUtil.getAccentColour(settings, choice[1]), resolve(screen, android.R.attr.colorAccent));
            }
        }
    }

    private static int resolve(Activity screen, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to the final value, so data holds the
        // colour itself when the attribute ends in a colour.
        screen.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    @Test
    public void iconAccentAndCalibrationFillTheirFields() throws InterruptedException {
        Settings settings = open().get();
        settings.findViewById(R.id.not_icon).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        ImageSelect select = Robolectric.buildActivity(ImageSelect.class, pick).setup().get();
        // Item 1 of the icon list is the one later saved as icon_transparent.
        shadowOf((ListView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(1);
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        settings.findViewById(R.id.accent_view).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        // An accelerometer is added so the calibrate button has a sensor to listen to. The same
        // reading of 14 on the y axis is sent twice, with a real sleep of just over four seconds
        // between.
        SensorManager sensors = settings.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        settings.findViewById(R.id.button_gesture_calibrate).performClick();
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 14f, 0f}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        Thread.sleep(4100);
        shadowOf(sensors).sendSensorEventToListeners(event);
        // For a peak of 14, the radius field reads 3.5 and accMax is saved as 14 with the icon and
        // accent index 2.
        assertEquals("3.5", ((EditText) settings.findViewById(R.id.gesture_match_radius_edit)).getText().toString());

        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        SharedPreferences prefs = AppUtils.getPrefs(settings);
        assertEquals("icon_transparent", prefs.getString("cust_notification", null));
        assertEquals(2, prefs.getInt("accentIndex", -1));
        assertEquals(14f, prefs.getFloat("accMax", 0), 0f);
    }

    @Test
    public void helpAndGuideOpenTheirPages() {
        Settings settings = open().get();
        // Menu items 0 and 1 start the page viewer with a path extra. HTMLView loads that path
        // under the android_asset file URL.
        settings.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals("help/gestures.html", shadowOf(settings).getNextStartedActivity().getStringExtra("path"));
        settings.onOptionsItemSelected(new RoboMenuItem(1));
        Intent guide = shadowOf(settings).getNextStartedActivity();
        assertEquals("guide/en/index.html", guide.getStringExtra("path"));
        HTMLView page = Robolectric.buildActivity(HTMLView.class, guide).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/guide/en/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void staticsReadTheSettingsAndMigrateLegacyOnes() {
        SharedPreferences prefs = AppUtils.getPrefs(RuntimeEnvironment.getApplication());
        // A legacy theme of 2 reads as Light on both reads. A legacy dragMode of 1 reads as 4, and
        // the old key is removed.
        prefs.edit().putInt("theme", 2).putInt("dragMode", 1).commit();
        assertEquals(ThemeUtil.ThemeName.Light, Settings.readTheme(prefs));
        assertEquals(ThemeUtil.ThemeName.Light, Settings.readTheme(prefs));
        assertEquals(4, Settings.getDragMode(prefs));
        assertFalse(prefs.contains("dragMode"));
        // setClockAlarm reports success, and WhenOff then reads back through both isClockWhenOff
        // and getClockAlarm.
        assertTrue(Settings.setClockAlarm(RuntimeEnvironment.getApplication(), ClockAlarms.Mode.WhenOff));
        assertTrue(Settings.isClockWhenOff(RuntimeEnvironment.getApplication()));
        assertEquals(ClockAlarms.Mode.WhenOff, Settings.getClockAlarm(RuntimeEnvironment.getApplication()));
    }
}
