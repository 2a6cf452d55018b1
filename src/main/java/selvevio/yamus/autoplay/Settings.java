/*
 * Backs the app's four-tab preferences screen, plus static helpers that other code uses to read
 * and migrate the same SharedPreferences keys. On creation the activity copies every stored
 * preference into a Bundle. A ViewPager adapter then builds each tab on demand, wiring views,
 * listeners and stored values. While the user edits, the static pendingChanges mask collects a bit
 * for each kind of change. Leaving through Back or the home item runs saveAll, which validates and
 * cross-checks the numeric fields before committing, then applies the side effects for the flagged
 * bits. The cancel item writes the snapshot back instead, and the defaults item clears the
 * preferences and reloads every view.
 */
package selvevio.yamus.autoplay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.dialog.DialogResult;
import com.fenvolia.taskerm.genericaction.GenericActionActivityConfigureNotificationChannel;
import com.fenvolia.taskerm.notification.NotificationChannelSupport;
import com.fenvolia.taskerm.notification.NotificationChannels;
import com.fenvolia.taskerm.rx.RxHelper;
import com.fenvolia.taskerm.settings.SettingsHelper;
import com.fenvolia.taskerm.settings.SettingsHelperData;
import com.fenvolia.taskerm.settings.SettingsHelperFactory;
import com.fenvolia.taskerm.util.AccountUtil;
import com.fenvolia.taskerm.util.DeviceInfo;
import com.fenvolia.taskerm.util.ForegroundUtil;
import com.fenvolia.taskerm.util.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The activity is its own sensor, click, spinner and seek-bar listener, so one onClick,
 * onItemSelected and onProgressChanged method serves the views of every tab and tells them apart
 * by the source view.
 */
public class Settings extends MyActivity implements SensorEventListener,
        View.OnClickListener, AdapterView.OnItemSelectedListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Resolves the four tab title resources in tab order, which is the order of the pages the
     * adapter builds.
     */
    public static String[] getTabTitles(Resources resources) {
        return ResourceStrings.getStrings(resources, tabTitles);
    }

    /**
     * Labels for the app check method spinner. The position is stored under appcheckMethod, so
     * position 0 is the accessibility choice and position 1 the usage stats choice.
     */
    public static String[] getPermissionLabels(Resources resources) {
        return ResourceStrings.getStrings(resources, permissionLabels);
    }

    /**
     * Returns the change bits gathered during the visit. The field is static, so the value
     * outlives the activity and only onCreate resets it to zero.
     */
    public static final int getPendingChanges() {
        return pendingChanges;
    }

    /**
     * A legacy "theme" int is converted once, stored as "themeMaterial" and then deleted, so later
     * calls read "themeMaterial". Legacy index 3 or any unknown value maps to LightDarkAB.
     */
    public static ThemeUtil.ThemeName readTheme(SharedPreferences prefs) {
        // The old key is present only until the first migration. The commit below removes it, so
        // every later call takes the else branch.
        if (prefs.contains("theme")) {
            int theme = prefs.getInt("theme", 3);
            ThemeUtil.ThemeName name;

            // map the legacy theme index onto the current themes
            switch (theme) {
                case 0: name = ThemeUtil.ThemeName.DefaultDark; break;
                case 1: name = ThemeUtil.ThemeName.Dark; break;
                case 2: name = ThemeUtil.ThemeName.Light; break;
                default: name = ThemeUtil.ThemeName.LightDarkAB;
            }

            // The removal and the new value go out in one synchronous commit, so the legacy key is
            // never read again. Example: legacy value 2 becomes Light, and Light's ordinal is
            // written under themeMaterial.
            prefs.edit().remove("theme").putInt("themeMaterial", name.ordinal()).commit();
            return name;
        } else {
            // The stored ordinal indexes ThemeName.values() directly, so reordering that enum
            // changes which theme a saved value selects.
            int themeIndex = prefs.getInt("themeMaterial", Defaults.Flags.Ui.Theme.themeMaterial);

            return ThemeUtil.ThemeName.values()[themeIndex];
        }
    }

    /**
     * Falls back to method 1 when method 0 is stored but the accessibility service is not running.
     * Example: stored 0 with the service stopped returns 1; stored 1 always returns 1.
     */
    public static int getAppCheckMethod(Context context, SharedPreferences prefs) {
        int am = prefs.getInt("appcheckMethod", Defaults.Flags.AppCheck.appCheckMethod(context));

        if (am == 0 && !MyAccessibilityService.isRunning())
            am = 1;

        return am;
    }

    public static int getDragModeFromContext(Context context) {
        return getDragMode(AppUtils.getPrefs(context));
    }

    /**
     * The old dragMode key is discarded, not converted. While it exists it is removed and 4 is
     * returned, even if dragModeNew holds another value. Later calls read dragModeNew, which also
     * defaults to 4.
     */
    public static int getDragMode(SharedPreferences prefs) {
        if (prefs.contains("dragMode")) {
            prefs.edit()
                    .remove("dragMode")
                    .commit();
            return 4;
        }

        return prefs.getInt("dragModeNew", 4);
    }

    /**
     * Maps the uiori setting to an Activity orientation: 1 is portrait, 2 is landscape, and 0 or
     * any other value keeps the user's own rotation choice.
     */
    public static void applyPreferredOrientation(Activity activity) {
        SharedPreferences prefs = AppUtils.getPrefs(activity);

        int pref = prefs.getInt("uiori", 0);

        int androidOriUser = ActivityInfo.SCREEN_ORIENTATION_USER;

        int actualOrientation = androidOriUser;

        switch (pref) {
            case 1: {
                actualOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            }

            case 2: {
                actualOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            }
        }

        final int theActualOrientation = actualOrientation;

        // The request is posted to the main thread, and blockingAwait holds the caller until it
        // has run, so the orientation has been requested when this method returns.
        RxHelper.onMain(
                () -> requestOrientation(activity, theActualOrientation)
        ).blockingAwait();

    }

    private static void requestOrientation(Activity activity, int theActualOrientation) {
        ListUtils.requestOrientation(activity, theActualOrientation, "requestPreferredOrientation");
    }

    /**
     * The hideStatusBar values follow hideStatusBarLabels: 0 never hides, 1 hides only in the two
     * scene editing activities, 2 hides only in landscape, and 3 always hides. The default 1 hides
     * the bar only while scenes are edited.
     */
    public static void applyHideStatusBar(final Activity activity) {
        SharedPreferences prefs = AppUtils.getPrefs(activity);

        int pref = prefs.getInt("hideStatusBar", 1);

        // Example: with value 2, an activity in landscape goes fullscreen while the same activity
        // in portrait keeps its status bar. Value 0 matches none of the three clauses.
        if (pref == 3 ||
                (pref == 1 && (activity.getClass() == SceneEdit.class || activity.getClass() == SceneEditElement.class)) ||
                (pref == 2 && AppUtils.isLandscape(activity))
        ) {
            RxHelper.onMain(
                    () -> hideStatusBar(activity)
            ).blockingAwait();
        }
    }

    private static void hideStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reads the key with the given default and writes the inverse, so a key that was never set
     * becomes !default2 after one call.
     */
    public static void toggleBoolPref(Context context, String pref, boolean default2) {
        SharedPreferences prefs = AppUtils.getPrefs(context);
        boolean prefBool = prefs.getBoolean(pref, default2);

        prefBool = !prefBool;
        prefs.edit().putBoolean(pref, prefBool).commit();
    }

    /**
     * One-time migration of the notification icon index. The ipnu marker lives in the second
     * preferences file, so the migration runs once even when ipn is absent.
     */
    public static void migrateIpn(SharedPreferences prefs, SharedPreferences prefsDefault) {
        if (!prefsDefault.contains("ipnu")) {
            if (prefs.contains("ipn")) {
                int iconIndex = prefs.getInt("ipn", 0);

                // migrateIndex converts the stored icon index to the new numbering, and the result
                // is written back under the same key.
                int iconIndexNew = NotificationIcon.migrateIndex(iconIndex);

                prefs.edit().putInt("ipn", iconIndexNew).commit();
            }

            // The marker is set after any conversion, so a repeat call returns at once and an
            // index already migrated is not converted twice.
            prefsDefault.edit().putBoolean("ipnu", true).commit();
        }
    }

    /**
     * Builds an intent for this screen, limited to this app's package. tno is added only when
     * positive, so tno 0 adds no extra and selectInitialTab falls back to the last tab saved in
     * slTab.
     */
    public static Intent createOpenPrefsIntent(Context context, boolean launchedExternal, int tno) {
        Intent intent = new Intent("example.android.tasker.ACTION_OPEN_PREFS");

        intent.setPackage(context.getPackageName());
        if (tno > 0) {
            intent.putExtra("tno", tno);
        }
        // In applyPendingChanges, launchedExternal decides whether the monitor restarts at once or
        // deferred. onCreate reads the extra with true as its default.
        intent.putExtra("launchedExternal", launchedExternal);

        return intent;
    }

    /**
     * The four labels shared by the per-sensor when-off spinners. The spinner position saved under
     * keys such as proxWhenOff indexes this order.
     */
    public static String[] getAwakeLabels(Resources resources) {
        return ResourceStrings.getStrings(resources, new int[]{
                R.string.button_label_no,
                R.string.ml_with_power_source,
                R.string.button_label_yes,
                R.string.ml_yes_and_keep_device_awake
        });
    }

    /**
     * Only the number of constants is used: getCount returns it as the page count, and it must
     * equal the lengths of tabLayouts, tabTitles and tabLayoutIds.
     */
    private enum SettingsTab {
        UI,
        Monitor,
        Action,
        Misc,
    }

    public static boolean isAutoExternal(Context context) {
        return AppUtils.getPrefs(context).getBoolean("aExt", false);
    }

    public static boolean isSaveMemory(Context context) {
        return AppUtils.getPrefs(context).getBoolean("saveMemory", true);
    }

    public static boolean isAnmEnabled(Context context) {
        return AppUtils.getPrefs(context).getBoolean("anm", false);
    }
    public static boolean isNewCellApi(Context context) {
        return AppUtils.getPrefs(context).getBoolean("newCellApi", false);
    }

    /**
     * Maps slots 0 to 2 of the custom notification tasks to their preference keys. Any other index
     * is logged and falls back to the third slot's key, so a bad index reads or writes slot 2.
     */
    public static String getCustomNotTaskKey(int i) {
        switch (i) {
            case 0:
                return "custntaskone";
            case 1:
                return "custntasktwo";
            case 2:
                return "custntaskthree";
        }

        AppLog.warning("Settings", "gmnctk: bad index: " + i);

        return "custntaskthree";
    }

    /**
     * Stores the name under qstKey(i), the same key that getQstTask reads.
     */
    public static void setCustomNotTask(Context context, int i, String taskName) {
        AppUtils.getPrefs(context)
                .edit()
                .putString(qstKey(i), taskName)
                .commit();
    }

    /**
     * Stores the state under qstStateKey(i). When nothing is stored there, getQstState falls back
     * to the ordinal of QstTasks' default state.
     */
    public static void setQstState(Context context, int i, int state) {
        AppUtils.getPrefs(context)
                .edit()
                .putInt(qstStateKey(i), state)
                .commit();
    }

    /**
     * Stores the name under appShortcutKey(i), the same key that getAppShortcut reads.
     */
    public static void setQstTask(Context context, int i, String taskName) {
        AppUtils.getPrefs(context)
                .edit()
                .putString(appShortcutKey(i), taskName)
                .commit();
    }

    /**
     * Each key builder appends the slot number; for example, slot 2 gives qst2, qsts2 and ast2.
     */
    public static String qstKey(int i) { return "qst" + i; }
    public static String qstStateKey(int i) { return "qsts" + i; }
    public static String appShortcutKey(int i) { return "ast" + i; }

    /**
     * Returns null when nothing is stored for the slot, so callers must handle a missing task
     * name.
     */
    public static String getCustomNotTask(Context context, int i) {
        return AppUtils.getPrefs(context).getString(
                getCustomNotTaskKey(i),
                null);
    }

    public static String getQstTask(Context context, int i) {
        return AppUtils.getPrefs(context).getString(qstKey(i), null);
    }

    public static int getQstState(Context context, int i) {
        return AppUtils.getPrefs(context).getInt(qstStateKey(i), QstTasks.getDefaultState().ordinal());
    }

    public static String getAppShortcut(Context context, int i) {
        return AppUtils.getPrefs(context).getString(appShortcutKey(i), null);
    }

    public static boolean isNotActions(Context context) {
        return AppUtils.getPrefs(context).getBoolean("notactions", false);
    }

    public static boolean isAsActions(Context context) {
        return AppUtils.getPrefs(context).getBoolean("asactions", true);
    }

    public static boolean isGoogleDriveBackups(Context context) {
        return AppUtils.getPrefs(context).getBoolean("googleDriveBackups", false);
    }

    public static String getGoogleDriveAccount(Context context) {
        return AppUtils.getPrefs(context).getString("googleDriveBackupsAccount", null);
    }

    public static void setGoogleDriveAccount(final Context context, String s) {
        AppUtils.getPrefs(context)
                .edit()
                .putString("googleDriveBackupsAccount", s)
                .commit();
    }

    public static boolean isSigMotion(Context context) {
        return AppUtils.getPrefs(context).getBoolean("sigmotion", false);
    }

    /**
     * Converts the stored ordinal back to a mode through ListUtils.enumFromOrdinal. isClockAlways
     * and isClockWhenOff compare the same raw int with a single ordinal and do not convert it.
     */
    public static ClockAlarms.Mode getClockAlarm(Context context) {
        int value = AppUtils.getPrefs(context).getInt("clock_alarm", Defaults.Flags.clockAlarm);

        return (ClockAlarms.Mode) ListUtils.enumFromOrdinal(value, ClockAlarms.Mode.class);
    }

    public static boolean isClockAlways(Context context) {
        return
                AppUtils.getPrefs(context).getInt(
                        "clock_alarm",
                        Defaults.Flags.clockAlarm) == ClockAlarms.Mode.Always.ordinal();
    }

    public static boolean isClockWhenOff(Context context) {
        return
                AppUtils.getPrefs(context).getInt(
                        "clock_alarm",
                        Defaults.Flags.clockAlarm) == ClockAlarms.Mode.WhenOff.ordinal();
    }


    /**
     * Returns the result of the synchronous commit, so callers can tell whether the mode reached
     * storage.
     */
    public static boolean setClockAlarm(Context context, ClockAlarms.Mode mode) {
        SharedPreferences.Editor editor = AppUtils.getPrefs(context).edit();

        editor.putInt("clock_alarm", mode.ordinal());
        return editor.commit();
    }


    /**
     * Renames a task in every slot that stores task names: the three custom notification keys,
     * each quick settings tile slot and each app shortcut slot. Only slots whose stored name
     * equals oldName exactly are changed.
     */
    public static void replaceTaskName(Context context, String oldName, String newName) {
        SharedPreferences prefs = AppUtils.getPrefs(context);

        for (int i = 0; i < 3; i++) {
            if (oldName.equals(Settings.getCustomNotTask(context, i))) {
                String ckey = Settings.getCustomNotTaskKey(i);
                prefs.edit().putString(ckey, newName).commit();
            }
        }

        for (int i = 0; i < QstTasks.getCount(); i++) {
            if (oldName.equals(Settings.getQstTask(context, i))) {
                // setCustomNotTask writes qstKey(i), so this replaces the quick settings name that
                // just matched.
                Settings.setCustomNotTask(context, i, newName);
            }
        }

        for (int i = 0; i < AppShortcuts.getCount(); i++) {
            String appCustName = Settings.getAppShortcut(context, i);

            if (oldName.equals(appCustName)) {
                // setQstTask writes appShortcutKey(i), the same key that getAppShortcut just read.
                Settings.setQstTask(context, i, newName);
            }
        }
    }
    /**
     * Below the modern SDK threshold this always returns true. From that threshold on, the
     * hardwareAccel preference decides, with Defaults.Flags.Ui.hardwareAccel used when the key is
     * absent.
     */
    public static boolean isHardwareAccel(Context context) {
        if (!AppUtils.isModernSdk())
            return true;

        SharedPreferences prefs = AppUtils.getPrefs(context);

        if (isUiAccelOff(prefs))
            return Defaults.Flags.Ui.hardwareAccel;
        else
            return AppUtils.getPrefs(context).getBoolean("hardwareAccel", Defaults.Flags.Ui.hardwareAccel);
    }

    /**
     * Whether popup menus show a title (setting mTitles).
     */
    public static boolean hasMenuTitles(SharedPreferences prefs) {
        return prefs.getBoolean("mTitles", true);
    }

    public static boolean isShowSi(SharedPreferences prefs) {
        return prefs.getBoolean("mSi", true);
    }

    public static boolean isSiEnabled(Context context) {
        return isShowSi(AppUtils.getPrefs(context));
    }
    /**
     * A forced foreground state overrides the stored mFn value, so the option reads as enabled
     * whatever the user chose.
     */
    public static boolean isMFnEnabled(Context context, SharedPreferences prefs) {
        if (ForegroundUtil.isForegroundForced(context))
            return true;

        return prefs.getBoolean("mFn", true);
    }

    public static boolean isLockIconColour(Context context) {
        return
                AppUtils.getPrefs(context).getBoolean(
                        "lockIconColour",
                        true);
    }


    public static Intent createAppSettingsIntent(Context context) {
        return createAppDetailsIntent(context.getPackageName());
    }

    /**
     * Builds the intent for the system app details screen. Its data is a URI with the package
     * scheme, the package name as scheme-specific part and no fragment.
     */
    public static Intent createAppDetailsIntent(String packageName) {
        Intent intent = new Intent();
        final String SCHEME = "package";
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts(SCHEME, packageName, null);
        intent.setData(uri);

        return intent;
    }


    /**
     * Shows the second status bar icon tip at most once, only on API 27 (O_MR1) and later, and
     * only when disabled is false. Returns true only if the dialog was shown in this call. The tip
     * is marked as shown right away, so the next call returns false.
     */
    public static boolean showOreoStatusBarTip(Activity context, boolean disabled, Handler handler) {
        boolean shownTipOrDialog = false;

        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.O_MR1) {
            if (!TipNotifier.wasShown(context, R.string.dc_oreo_second_status_bar_icon)) {
                if (!disabled) {
                    // The handler receives the button the user pressed. The caller in onClick
                    // opens the app settings screen when it gets what 1.
                    MessageDialog.create(context,
                            handler,
                            R.string.dt_oreo_second_status_bar_icon,
                            ResourceStrings.getString(context, R.string.dc_oreo_second_status_bar_icon),
                            R.string.button_label_ok,
                            R.string.word_settings,
                            -1,
                            0)
                            .display(context);

                    shownTipOrDialog = true;

                    TipNotifier.markShown(context, R.string.dc_oreo_second_status_bar_icon);
                }
            }
        }

        return shownTipOrDialog;
    }

    @Override
    public void onCreate(Bundle instanceBundle) {
        // Set first so that every early finish, including the bad data path below and the cancel
        // menu item, reports RESULT_CANCELED. Only a successful tryFinish changes the result to
        // RESULT_OK.
        setResult(RESULT_CANCELED);

        super.onCreate(instanceBundle);

        // onClick reads imageButtonIds and tileValues at the same index, so the two arrays must be
        // parallel. On a length mismatch the screen logs a warning and closes before inflating
        // anything.
        if (imageButtonIds.length != tileValues.length) {
            AppLog.warning("Settings", "bad internal data");

            finish();
            return;
        }

        setContentView(R.layout.settings);

        prefs = AppUtils.getPrefs(Settings.this);

        pager = (ViewPager) findViewById(R.id.pager);
        // With four pages and an offscreen limit of 3, every page stays attached once built.
        // saveAll relies on this when it looks up the numeric edits of all tabs through
        // findViewById.
        pager.setOffscreenPageLimit(3);
        // The adapter's constructor attaches it to the pager and registers it as the pager's page
        // change listener.
        pagerAdapter = new TabPagerAdapter(this, pager);

        ActionBarHelper.setupActionBar(Settings.this, false);

        if (ThemeUtil.hasFlatActionBar())
            getActionBar().setElevation(0.0F);

        // The tabs must exist before selectInitialTab runs, because onPageSelected moves the tab
        // bar to the chosen page.
        setupTabs();

        selectInitialTab();

        setTitle(ResourceStrings.getString(Settings.this, R.string.at_settings));

        // Clears the static mask left by an earlier visit, so applyPendingChanges acts only on
        // this session's changes.
        pendingChanges = 0;

        savedPrefsBundle = new Bundle();
        // Copies every stored preference before any view writes to them. The cancel menu item
        // restores this copy through writeBundleToPrefs.
        readPrefsToBundle(prefs, savedPrefsBundle);

        // A lock code that already exists on entry counts as verified, so tryFinish asks for
        // confirmation only when a code is set during this visit.
        this.lockCodeVerified = prefs.getString("lcD", "").length() > 0;
        this.launchedExternal = getIntent().getBooleanExtra("launchedExternal", true);

        checkLaunchIntent();
    }



    /**
     * Only the open-prefs action keeps the screen lock state; any other launch resets it before
     * the check. If the lock is engaged, an unlock dialog appears, and any non-zero result closes
     * the activity.
     */
    private void checkLaunchIntent() {
        String action = getIntent().getAction();

        if (action == null ||
                !action.equals("example.android.tasker.ACTION_OPEN_PREFS")
        ) {
            ScreenLock.reset();
        }

        if (ScreenLock.isLocked(Settings.this)) {
            ScreenLock.createUnlockDialog(Settings.this, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what != 0) {
                        Settings.this.finish();
                    }
                }
            })
                    .display(Settings.this);

        }
    }


    private void setMonitorContentVisible(boolean z) {
        findViewById(R.id.monitor_not_actions_content).setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * The app check method row is shown only while the accessibility service is running and the
     * flag is false.
     */
    private void setAppCheckVisible(boolean nanf) {
        findViewById(R.id.appcheck_method_layout)
                .setVisibility((MyAccessibilityService.isRunning() && !nanf) ? View.VISIBLE : View.GONE);
    }

    /**
     * The hardware acceleration row appears only on modern SDKs and when uifull is false.
     * isHardwareAccel depends on the same SDK check.
     */
    private void setHwAccelVisible(boolean uifull) {
        findViewById(R.id.ui_hw_accel_layout)
                .setVisibility(
                        (AppUtils.isModernSdk() && !uifull) ?
                                View.VISIBLE : View.GONE);
    }

    private void setAppShortcutVisible(boolean enabled) {
        findViewById(R.id.appshortcut_content).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }


    /**
     * The positions follow the hideStatusBar values tested in applyHideStatusBar, 0 to 3.
     */
    private static final int[] hideStatusBarLabels = {
            R.string.word_never,
            R.string.ml_when_editing_scenes,
            R.string.ml_when_in_landscape_ori,
            R.string.word_always
    };

    private static final int[] permissionLabels = {
            R.string.word_accessibility,
            R.string.ml_android_settings_package_usage_stats
    };


    /**
     * Seven drag mode labels. The spinner position is saved under dragModeNew, so the default 4
     * from getDragMode selects the fifth label.
     */
    private static final int[] dragModeLabels = {
            R.string.ml_right_visible,
            R.string.ml_right_invisible,
            R.string.ml_left_visible,
            R.string.ml_left_invisible,
            R.string.ml_drag_on_selection_only,
            R.string.ml_when_selecting_with_menu_option,
            R.string.word_disabled
    };


    /**
     * tabLayoutIds, tabLayouts and tabTitles are parallel by tab position. setupTabs adds one tab
     * for each entry of tabLayoutIds.
     */
    private static final int[] tabLayoutIds =
            {
                    R.id.tab_one_layout,
                    R.id.tab_two_layout,
                    R.id.tab_three_layout,
                    R.id.tab_four_layout
            };
    private static final int[] tabLayouts =
            {
                    R.layout.settings_ui,
                    R.layout.settings_monitor,
                    R.layout.settings_action,
                    R.layout.settings_misc
            };

    private static final int[] tabTitles =
            {
                    R.string.settings_tab_ui,
                    R.string.settings_tab_monitor,
                    R.string.settings_tab_action,
                    R.string.settings_tab_misc
            };


    /**
     * Divider views recoloured by applyDividerColors. Ids that are not yet in the view tree are
     * skipped.
     */
    private static final int[] dividerIds =
            {
                    R.id.settings_divider_lock,
                    R.id.settings_divider_localization,
                    R.id.settings_divider_ui_profile_list_view,
                    R.id.settings_divider_ui_general,
                    R.id.settings_divider_monitor_general,
                    R.id.settings_divider_screen_off,
                    R.id.settings_divider_screen_off_or_on,
                    R.id.settings_divider_screen_on,
                    R.id.settings_divider_gestures,
                    R.id.settings_divider_debug,
                    R.id.settings_divider_factory
            };
    /**
     * Rows that are hidden every time the misc tab is built.
     */
    private static final int[] factoryDividerIds =
            {
                    R.id.settings_divider_factory,
                    R.id.factory_external_cache_layout
            };

    private static final int[] settingRowIds =
            {
                    R.id.ask_profile_layout,
                    R.id.confirm_context_and_task_deletes_layout,
                    R.id.confirm_profile_deletes_layout,
                    R.id.orientation_layout,
                    R.id.hide_status_bar_layout,
                    R.id.show_enable_layout,
                    R.id.auto_collapse_layout,

                    R.id.settings_divider_lock,
                    R.id.lock_code_layout,
                    R.id.lock_all_layout,

                    R.id.settings_divider_screen_on,
                    R.id.settings_divider_screen_off_or_on,
                    R.id.launch_check_time_layout,
                    R.id.custom_not_task_layout,
                    R.id.wifi_check_time_layout,
                    R.id.bt_check_time_layout,
                    R.id.gps_check_time_layout,
                    R.id.loc_check_time_layout,
                    R.id.gps_check_timeout_layout,
                    R.id.off_check_time_layout,
                    R.id.off_check_timeout_layout,
                    R.id.wifi_check_timeout_layout,
                    R.id.bt_check_timeout_layout,
                    R.id.appcheck_method_layout,

                    R.id.gesture_match_sample_rate_initial_layout,
                    R.id.gesture_match_radius_layout,
                    R.id.gesture_match_reset_time_layout,
                    R.id.orientation_state_sensitivity_layout,
                    R.id.max_tasks_layout,
                    R.id.change_track_layout,
                    R.id.debugsd_layout,
                    R.id.logging_enable_layout,
                    R.id.extra_loggin_layout
            };


    /**
     * saveAll checks these fields in this order before anything is written. Each position pairs
     * with numericEditLabels at the same index for the error message, so both arrays must keep the
     * same order and length (15).
     */
    private static final int[] numericEditIds =
            {
                    R.id.iterations_edit,
                    R.id.focus_time_edit,
                    R.id.launch_check_time_edit,
                    R.id.loc_check_time_edit,
                    R.id.gps_check_time_edit,
                    R.id.gps_check_timeout_edit,
                    R.id.wifi_check_time_edit,
                    R.id.wifi_check_timeout_edit,
                    R.id.bt_check_time_edit,
                    R.id.bt_check_timeout_edit,
                    R.id.off_check_time_edit,
                    R.id.off_check_timeout_edit,
                    R.id.gesture_match_radius_edit,
                    R.id.gesture_match_sample_rate_initial_edit,
                    R.id.gesture_match_reset_time_edit
            };
    /**
     * Built once when the class loads, so the SDK check picks the launch check label at that
     * moment.
     */
    private static final int[] numericEditLabels =
            {
                    R.string.settings_iterations_label,
                    R.string.settings_focus_time_label,
                    AppUtils.isLollipopOrLater() ? R.string.settings_launch_check_time_label_post_l : R.string.settings_launch_check_time_label,
                    R.string.settings_loc_check_time_label,
                    R.string.settings_gps_check_time_label,
                    R.string.settings_gps_check_timeout_label,
                    R.string.settings_wifi_check_time_label,
                    R.string.settings_wifi_check_timeout_label,
                    R.string.settings_bt_check_time_label,
                    R.string.settings_bt_check_timeout_label,
                    R.string.settings_off_check_time_label,
                    R.string.settings_off_check_timeout_label,
                    R.string.settings_gesture_match_radius_label,
                    R.string.settings_gesture_match_sample_rate_initial_label,
                    R.string.settings_gesture_match_reset_time_label
            };

    /**
     * Builds each settings page on demand and keeps the tab bar in step with swipes. Tab taps
     * reach the pager through the listener set in setupTabs.
     */
    public class TabPagerAdapter extends PagerAdapter implements
            ViewPager.OnPageChangeListener {
        public TabPagerAdapter(Activity context, ViewPager pager) {
            super();

            this.context = context;

            this.pager = pager;
            // Registration happens here, so the adapter must be created after the pager is found
            // and before setCurrentItem is called.
            this.pager.setAdapter(this);

            pager.setOnPageChangeListener(this);
        }

        /**
         * Drops the adapter's references and destroys the tab bar. onDestroy calls it, and the
         * adapter must not be used afterwards.
         */
        public void release() {
            context = null;
            pager = null;
            tabHost = null;

            tabBar.destroy();
            tabBar = null;
        }

        @Override
        public int getCount() {
            return SettingsTab.values().length;
        }

        @Override
        public boolean isViewFromObject(View obj, Object view) {
            return (obj == view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and then added at index 0. The init methods
            // find views through the activity's findViewById, which sees them only after this
            // addView.
            ScrollView sv =
                    (ScrollView) LayoutInflater.from(context)
                            .inflate(tabLayouts[position], null);

            container.addView(sv, 0);

            // Each position wires its fields, loads the stored values and then records the
            // spinners' starting positions, so onItemSelected can tell the initial selection from
            // a change by the user.
            switch (position) {
                case 0: {
                    initGeneralViews(sv);

                    loadGeneralValues();

                    findViewById(R.id.lock_icon_colour_checkbox).setOnClickListener(Settings.this);

                    themeSpinner.setOnItemSelectedListener(Settings.this);

                    dragModeSpinner.setOnItemSelectedListener(Settings.this);
                    langSpinner.setOnItemSelectedListener(Settings.this);
                    orientationSpinner.setOnItemSelectedListener(Settings.this);

                    // Spinner selection callbacks arrive after layout, so comparing with these
                    // recorded positions keeps the first, programmatic callback from adding a
                    // pending bit.
                    themeIndex = themeSpinner.getSelectedItemPosition();
                    dragModeIndex = dragModeSpinner.getSelectedItemPosition();
                    langIndex = langSpinner.getSelectedItemPosition();
                    orientationIndex = orientationSpinner.getSelectedItemPosition();

                    updateDownloadButton();

                    boolean uifull = isUiAccelOff(prefs);

                    setHwAccelVisible(uifull);

                    break;
                }

                case 1: {
                    initMonitorViews(sv);

                    loadMonitorValues();

                    findViewById(R.id.monitor_not_actions_checkbox).setOnClickListener(Settings.this);

                    // Recorded before the listener is attached, for the same comparison in
                    // onItemSelected.
                    pulldownIndex = pulldownSpinner.getSelectedItemPosition();
                    pulldownSpinner.setOnItemSelectedListener(Settings.this);
                    appCheckSpinner.setOnItemSelectedListener(Settings.this);

                    // flag 1: give focus to the calibrate button
                    if ((getIntent().getIntExtra("flags", 0) & 1) > 0) {
                        calibrateButton.setFocusable(true);
                        calibrateButton.setFocusableInTouchMode(true);
                        calibrateButton.requestFocus();
                    }

                    // Hides the new cell API row below API 17 (JELLY_BEAN_MR1).
                    if (AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        View nca_layout = findViewById(R.id.new_cell_api_layout);
                        nca_layout.setVisibility(View.GONE);
                    }

                    if (!DeviceCapabilities.hasSignificantMotion(Settings.this)) {
                        View sm_layout = findViewById(R.id.sm_layout);
                        sm_layout.setVisibility(View.GONE);
                    }

                    if (!ResourceCompat.Ac.isSupported()) {
                        View ac_layout = findViewById(R.id.ac_layout);
                        ac_layout.setVisibility(View.GONE);
                    }

                    // Passes the show-si and mFn states. The first alone decides the transparency
                    // row; the two together decide the custom notification task row.
                    setTransparencyRows(
                            isShowSi(prefs),
                            isMFnEnabled(Settings.this, prefs));

                    setAppCheckVisible(isUiAccelOff(prefs));

                    break;
                }

                case 2: {
                    initActionViews(sv);

                    loadActionValues();

                    findViewById(R.id.appshortcut_checkbox).setOnClickListener(Settings.this);

                    break;
                }

                case 3: {
                    initMiscViews(sv);

                    loadMiscValues();

                    changeTrackIndex = changeTrackSpinner.getSelectedItemPosition();
                    changeTrackSpinner.setOnItemSelectedListener(Settings.this);

                    break;
                }
            }

            // These steps run for every page: label text, divider colours, tile buttons, checkbox
            // binding and numeric watchers, each limited to views present so far.
            updateLabels(sv);

            applyDividerColors(sv);

            bindImageButtons(sv);

            bindCheckBoxViews(sv);

            watchNumericEdits(sv);

            // bindCheckBoxes walks every checkbox collected so far, so building a new page also
            // refreshes the boxes of earlier pages from prefs.
            bindCheckBoxes();

            // The settings helper loads its own values only once the page's views exist.
            settingsHelper.load(prefs);

            return sv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((ScrollView) view);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Moves the tab bar after a swipe. The check avoids re-selecting a tab that already caused
         * the page change.
         */
        @Override
        public void onPageSelected(int position) {
            if (tabBar.getSelected() != position) {
                tabBar.select(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        private Context context;
        private ViewPager pager;
    }

    /**
     * Field initialisers run in textual order. The helper is created first and the arrays below
     * all come from it, so they must stay below this line.
     */
    private final SettingsHelper settingsHelper = SettingsHelperFactory.create(this);

    /**
     * checkBoxIds, checkBoxDefaults and checkBoxKeys are parallel: index i pairs a view id with
     * its preference key and default. checkBoxes uses the same index.
     */
    private final int[] checkBoxIds = SettingsHelperData.getCheckBoxIds(settingsHelper);
    private final boolean[] checkBoxDefaults = SettingsHelperData.getCheckBoxDefaults(settingsHelper);
    private final String[] checkBoxKeys = SettingsHelperData.getCheckBoxKeys(settingsHelper);
    private final int[] labelStringIds = SettingsHelperData.getLabelStringIds(settingsHelper);
    private final int[] labelViewIds = SettingsHelperData.getLabelViewIds(settingsHelper);
    /**
     * tileIds, imageButtonIds and tileValues are parallel. onClick finds the pressed button's
     * index and launches the tile id and value at that index.
     */
    private final int[] tileIds = SettingsHelperData.getTileIds(settingsHelper);
    private final int[] imageButtonIds = SettingsHelperData.getImageButtonIds(settingsHelper);
    private final int[] tileValues = SettingsHelperData.getTileValues(settingsHelper);

    /**
     * Static bit mask of changes made in this visit. applyPendingChanges acts on 0x80
     * (ProfileStore notify), 0x10 (language), 0x40 (backup period), 0x04 (log settings) and 0x02
     * (monitor restart). The bits 0x01, 0x08, 0x20 and 0x200 stay in the mask for
     * getPendingChanges.
     */
    private static int pendingChanges = 0;

    private Bundle savedPrefsBundle = null;

    /**
     * The language download button sets both fields; unregisterDownloadReceiver clears them
     * together.
     */
    private BroadcastReceiver downloadReceiver = null;
    private ProgressDialog progressDialog = null;

    private boolean lockCodeVerified;
    private boolean launchedExternal = false;

    /**
     * -1 means no accent was chosen. applyAccent then uses the default accent colour, and saveAll
     * stores -1 unchanged.
     */
    private int accentIndex = -1;

    /**
     * The three custom notification task edits, parallel to customNotTaskEditIds and
     * customNotTaskChooseIds.
     */
    private EditText[] customTaskEdits = new EditText[3];
    private EditText[] qstTaskEdits = new EditText[QstTasks.getCount()];
    private EditText[] appShortcutEdits = new EditText[AppShortcuts.getCount()];

    private int[] customNotTaskEditIds = {
            R.id.custom_not_task_one_edit,
            R.id.custom_not_task_two_edit,
            R.id.custom_not_task_three_edit
    };

    private int[] customNotTaskChooseIds = {
            R.id.custom_not_task_one_choose,
            R.id.custom_not_task_two_choose,
            R.id.custom_not_task_three_choose
    };

    private int[] qstTaskEditIds = {
            R.id.qst_task_one_edit,
            R.id.qst_task_two_edit,
            R.id.qst_task_three_edit,
    };

    private int[] qstTaskChooseIds = {
            R.id.qst_task_one_choose,
            R.id.qst_task_two_choose,
            R.id.qst_task_three_choose,
    };


    private int[] appShortcutEditIds = {
            R.id.appshortcut_one_edit,
            R.id.appshortcut_two_edit,
            R.id.appshortcut_three_edit,
            R.id.appshortcut_four_edit,
    };

    private int[] appShortcutChooseIds = {
            R.id.appshortcut_one_choose,
            R.id.appshortcut_two_choose,
            R.id.appshortcut_three_choose,
            R.id.appshortcut_four_choose,
    };


    private ViewPager pager;
    private TabPagerAdapter pagerAdapter;

    private RelativeLayout tabHost;

    private SharedPreferences prefs;

    /**
     * Edits that set bit 0x02 when their text changes. The iteration and focus time fields are not
     * in the list, so editing only those triggers no monitor restart.
     */
    private int[] numericWatchIds = {
            R.id.launch_check_time_edit,
            R.id.bt_check_time_edit,
            R.id.wifi_check_time_edit,
            R.id.gps_check_time_edit,
            R.id.loc_check_time_edit,
            R.id.gps_check_timeout_edit,
            R.id.off_check_time_edit,
            R.id.off_check_timeout_edit,
            R.id.wifi_check_timeout_edit,
            R.id.bt_check_timeout_edit,
            R.id.gesture_match_radius_edit,
            R.id.gesture_match_reset_time_edit,
            R.id.gesture_match_sample_rate_initial_edit,
    };

    /**
     * bindCheckBoxViews fills this array page by page; entries stay null until their page is
     * built.
     */
    private CheckBox[] checkBoxes = new CheckBox[checkBoxIds.length];

    private View[] dividerViews = new View[settingRowIds.length];

    private ImageButton accentButton;

    private EditText launchCheckEdit;

    private EditText focusTimeEdit;
    private EditText iterationsEdit;


    private Spinner changeTrackSpinner;
    private EditText locCheckEdit;
    private EditText gpsCheckEdit;
    private EditText gpsCheckTimeoutEdit;
    private EditText wifiCheckEdit;
    private EditText wifiCheckTimeoutEdit;
    private EditText btCheckTimeEdit;
    private EditText btCheckTimeoutEdit;
    private EditText offCheckEdit;
    private EditText offCheckTimeoutEdit;

    private EditText gestureRadiusEdit;
    private EditText gestureSampleRateEdit;
    private EditText gestureResetTimeEdit;

    private Spinner oriSensitivitySpinner;
    private Spinner appCheckSpinner;
    private Spinner proxWhenOffSpinner;
    private Spinner accelWhenOffSpinner;
    private Spinner lightWhenOffSpinner;
    private Spinner magnetWhenOffSpinner;
    private Spinner tempWhenOffSpinner;
    private Spinner pressureWhenOffSpinner;
    private Spinner stepWhenOffSpinner;
    private Spinner humidityWhenOffSpinner;

    private Spinner algorithmSpinner;

    private Spinner clockAlarmSpinner;

    private Spinner pulldownSpinner;


    private SeekBar maxTasksSeeker;
    private TextView maxTasksValue;

    private SeekBar autoCollapseSeeker;
    private TextView autoCollapseValue;

    private SeekBar textSizeSeeker;
    private TextView textSizeValue;

    private Spinner langSpinner;
    private Button langDownloadButton;

    private Spinner orientationSpinner;
    private Spinner hideStatusBarSpinner;
    private Spinner dragModeSpinner;
    private Spinner themeSpinner;

    private CheckBox googleDriveCheckbox;

    private Button calibrateButton;
    private EditText lockCodeEdit;

    /**
     * Largest absolute accelerometer axis value seen since calibration started; each start resets
     * it to 0.
     */
    private float maxAccel = 0;

    /**
     * Non-null only while calibration is listening; stopSensor uses it to unregister once.
     */
    private SensorManager sensorManager = null;

    private long gestureStartTime;

    /**
     * Spinner positions recorded when a page is built. onItemSelected compares new positions with
     * them to detect real changes.
     */
    int langIndex;
    int orientationIndex;
    int dragModeIndex;
    int themeIndex;
    int changeTrackIndex;
    int pulldownIndex;


    /**
     * Called only for position 0 in instantiateItem, after the page is attached, because every
     * lookup goes through the activity.
     */
    private void initGeneralViews(ScrollView sv) {
        langDownloadButton = (Button) findViewById(R.id.button_lang_download);
        langDownloadButton.setOnClickListener(Settings.this);

        autoCollapseSeeker = (SeekBar) findViewById(R.id.auto_collapse_seeker);
        // Progress 0 to 6 is stored directly under apl.
        autoCollapseSeeker.setMax(6);
        autoCollapseSeeker.setOnSeekBarChangeListener(Settings.this);
        autoCollapseValue = (TextView) findViewById(R.id.auto_collapse_value);

        textSizeSeeker = (SeekBar) findViewById(R.id.profile_textsize_seeker);
        // Progress 0 to 32 stands for text sizes 8 to 40. loadGeneralValues subtracts 8 and
        // saveAll adds it back; for example, stored 17 shows as progress 9.
        textSizeSeeker.setMax(32);
        textSizeSeeker.setOnSeekBarChangeListener(Settings.this);
        textSizeValue = (TextView) findViewById(R.id.profile_textsize_value);

        langSpinner = (Spinner) findViewById(R.id.lang_spinner);
        langSpinner.setAdapter(AppUtils.makeArrayAdapter(Settings.this, R.array.languages_full));

        orientationSpinner = (Spinner) findViewById(R.id.orientation_spinner);
        orientationSpinner.setAdapter(AppUtils.makeArrayAdapter(Settings.this, R.array.ui_orientation_choices));

        hideStatusBarSpinner = (Spinner) findViewById(R.id.hide_status_bar_spinner);
        hideStatusBarSpinner.setAdapter(
                AppUtils.makeAdapter(Settings.this,
                        ResourceStrings.getStrings(getResources(), hideStatusBarLabels)));

        dragModeSpinner = (Spinner) findViewById(R.id.drag_mode_spinner);
        dragModeSpinner.setAdapter(
                AppUtils.makeAdapter(Settings.this,
                        ResourceStrings.getStrings(getResources(), dragModeLabels)));

        themeSpinner = (Spinner) findViewById(R.id.theme_spinner);
        themeSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, ThemeUtil.getThemeNames(Settings.this)));

        accentButton = (ImageButton) findViewById(R.id.accent_view);
        accentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAccentPicker();
            }
        });

        lockCodeEdit = (EditText) findViewById(R.id.lock_code_edit);
    }

    /**
     * Finds the monitor tab's views through the activity after the page is attached. All eight
     * when-off spinners share the four awake labels.
     */
    public void initMonitorViews(ScrollView sv) {
        calibrateButton = (Button) findViewById(R.id.button_gesture_calibrate);
        calibrateButton.setOnClickListener(Settings.this);
        calibrateButton.setText(
                ResourceStrings.getString(Settings.this, R.string.settings_button_label_gesture_calibrate));

        notIcon = (ImageView) findViewById(R.id.not_icon);
        notIcon.setBackgroundColor(ThemeUtil.getIconBackground(Settings.this));
        notIcon.setOnClickListener(Settings.this);

        // Each choose button captures its own copy of the index, so the picker writes into the
        // matching edit. The edits are looked up further down, before any click can happen.
        for (int i = 0; i < 3; i++) {
            final int index = i;

            findViewById(customNotTaskChooseIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTaskPicker(v, customTaskEdits[index]);
                }
            });
        }

        oriSensitivitySpinner = (Spinner) findViewById(R.id.ori_sensitivity_spinner);
        oriSensitivitySpinner.setAdapter(AppUtils.makeArrayAdapter(Settings.this, R.array.five_grades));

        appCheckSpinner = (Spinner) findViewById(R.id.appcheck_method_spinner);
        appCheckSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, getPermissionLabels(getResources())));

        pressureWhenOffSpinner = (Spinner) findViewById(R.id.pressure_when_off_spinner);
        pressureWhenOffSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, getAwakeChoices()));

        tempWhenOffSpinner = (Spinner) findViewById(R.id.temp_when_off_spinner);
        tempWhenOffSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, getAwakeChoices()));

        stepWhenOffSpinner = (Spinner) findViewById(R.id.step_when_off_spinner);
        stepWhenOffSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, getAwakeChoices()));

        humidityWhenOffSpinner = (Spinner) findViewById(R.id.humidity_when_off_spinner);
        humidityWhenOffSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, getAwakeChoices()));

        accelWhenOffSpinner = (Spinner) findViewById(R.id.accel_when_off_spinner);
        accelWhenOffSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, getAwakeChoices()));

        lightWhenOffSpinner = (Spinner) findViewById(R.id.light_when_off_spinner);
        lightWhenOffSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, getAwakeChoices()));

        magnetWhenOffSpinner = (Spinner) findViewById(R.id.magnet_when_off_spinner);
        magnetWhenOffSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, getAwakeChoices()));

        proxWhenOffSpinner = (Spinner) findViewById(R.id.prox_when_off_spinner);
        proxWhenOffSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, getAwakeChoices()));

        pulldownSpinner = (Spinner) findViewById(R.id.custom_pulldown_spinner);
        pulldownSpinner.setAdapter(AppUtils.makeArrayAdapter(Settings.this, R.array.custom_pulldown_labels));

        launchCheckEdit = (EditText) findViewById(R.id.launch_check_time_edit);

        for (int i = 0; i < 3; i++) {
            customTaskEdits[i] = (EditText) findViewById(customNotTaskEditIds[i]);
        }

        // When the screen lock is disabled, the first slot shows a disable hint.
        if (!ScreenLock.isEnabled(Settings.this)) {
            customTaskEdits[0].setHint(ResourceStrings.getString(Settings.this, R.string.ml_disable));
        }

        locCheckEdit = (EditText) findViewById(R.id.loc_check_time_edit);
        gpsCheckEdit = (EditText) findViewById(R.id.gps_check_time_edit);
        gpsCheckTimeoutEdit = (EditText) findViewById(R.id.gps_check_timeout_edit);
        wifiCheckEdit = (EditText) findViewById(R.id.wifi_check_time_edit);
        wifiCheckTimeoutEdit = (EditText) findViewById(R.id.wifi_check_timeout_edit);
        btCheckTimeEdit = (EditText) findViewById(R.id.bt_check_time_edit);
        btCheckTimeoutEdit = (EditText) findViewById(R.id.bt_check_timeout_edit);
        offCheckEdit = (EditText) findViewById(R.id.off_check_time_edit);
        offCheckTimeoutEdit = (EditText) findViewById(R.id.off_check_timeout_edit);
        gestureRadiusEdit = (EditText) findViewById(R.id.gesture_match_radius_edit);
        gestureSampleRateEdit = (EditText) findViewById(R.id.gesture_match_sample_rate_initial_edit);
        gestureResetTimeEdit = (EditText) findViewById(R.id.gesture_match_reset_time_edit);

        clockAlarmSpinner = (Spinner) findViewById(R.id.clock_alarms_spinner);
        clockAlarmSpinner.setAdapter(AppUtils.makeAdapter(Settings.this, ClockAlarms.getModeNames(getResources())));
    }

    public void initActionViews(ScrollView sv) {
        // The listeners capture the array slot, not the edit view, so the lookup in the next loop
        // only has to finish before the first click.
        for (int i = 0; i < QstTasks.getCount(); i++) {
            final int index = i;

            findViewById(qstTaskChooseIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTaskPicker(v, qstTaskEdits[index]);
                }
            });
        }

        for (int i = 0; i < QstTasks.getCount(); i++) {
            qstTaskEdits[i] = (EditText) findViewById(qstTaskEditIds[i]);
        }

        for (int i = 0; i < QstTasks.getCount(); i++) {
            qstTaskEdits[i].setHint(QstTasks.getHint(getResources(), i));
        }

        for (int i = 0; i < AppShortcuts.getCount(); i++) {
            final int index = i;

            findViewById(appShortcutChooseIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTaskPicker(v, appShortcutEdits[index]);
                }
            });
        }

        for (int i = 0; i < AppShortcuts.getCount(); i++) {
            appShortcutEdits[i] = (EditText) findViewById(appShortcutEditIds[i]);
        }

        for (int i = 0; i < AppShortcuts.getCount(); i++) {
            appShortcutEdits[i].setHint(AppShortcuts.getHint(Settings.this, i, false));
        }

        maxTasksSeeker = (SeekBar) findViewById(R.id.max_tasks_seeker);
        maxTasksSeeker.setOnSeekBarChangeListener(Settings.this);
        maxTasksValue = (TextView) findViewById(R.id.max_tasks_value);

        algorithmSpinner = (Spinner) findViewById(R.id.algorithm_spinner);
        algorithmSpinner.setAdapter(AppUtils.makeArrayAdapter(Settings.this, R.array.crypto_algorithms_simple));

        iterationsEdit = (EditText) findViewById(R.id.iterations_edit);
        focusTimeEdit = (EditText) findViewById(R.id.focus_time_edit);

        ((LinearLayout) findViewById(R.id.encryption_algorithm_layout)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.encryption_iterations_layout)).setVisibility(View.GONE);
    }

    public void initMiscViews(ScrollView sv) {
        changeTrackSpinner = (Spinner) findViewById(R.id.change_track_spinner);
        changeTrackSpinner.setAdapter(AppUtils.makeArrayAdapter(Settings.this, R.array.autobackup_period_names));

        googleDriveCheckbox = (CheckBox) findViewById(R.id.google_drive_backup_checkbox);

        // The factory rows are hidden each time the misc page is built.
        hideFactoryRows();
    }

    public void loadGeneralValues() {
        autoCollapseSeeker.setProgress(prefs.getInt("apl", 4));

        textSizeSeeker.setProgress(prefs.getInt("pTs", 17) - 8);

        // HTMLView turns the stored language code into a spinner position. saveAll maps the
        // position back through R.array.languages_short.
        langSpinner.setSelection(
                HTMLView.getLanguageIndex(
                        getResources(),
                        GuideUtil.getLanguage(prefs)));

        orientationSpinner.setSelection(
                prefs.getInt(
                        "uiori",
                        0));

        hideStatusBarSpinner.setSelection(
                prefs.getInt(
                        "hideStatusBar",
                        1));

        // getDragMode may remove the old dragMode key while this value loads.
        dragModeSpinner.setSelection(
                getDragMode(prefs));

        // readTheme may migrate the legacy theme key while this spinner loads.
        themeSpinner.setSelection(
                readTheme(prefs).ordinal());

        lockCodeEdit.setText(
                prefs.getString("lcD", ""));

        // The accent goes into the field, so saveAll writes back the same value unless the picker
        // changes it.
        accentIndex = prefs.getInt("accentIndex", -1);
        applyAccent();
    }

    private void applyAccent() {
        // Example: accentIndex -1 uses ColourUtil's default accent, while 3 uses ThemeUtil's
        // accent colour at index 3.
        int accentColour = accentIndex == -1 ? ColourUtil.getDefaultAccent(Settings.this) : ThemeUtil.getAccentColour(Settings.this, accentIndex);

        ColourUtil.applyColour(
                Settings.this,
                accentButton,
                accentColour);
    }

    public void loadMonitorValues() {
        // On modern SDKs the custom pulldown row is hidden, but its spinner is still loaded here
        // and saved under sbl.
        if (AppUtils.isModernSdk()) {
            findViewById(R.id.custom_pulldown_layout)
                    .setVisibility(View.GONE);
        }

        appCheckSpinner.setSelection(
                getAppCheckMethod(Settings.this, prefs));

        clockAlarmSpinner.setSelection(
                prefs.getInt("clock_alarm", Defaults.Flags.clockAlarm));

        // The stored icon name is resolved as a drawable resource of this package. getIdentifier
        // returns 0 for a name it does not know.
        notificationIconName = prefs.getString("cust_notification", MonitorService.getDefaultIcon(Settings.this));
        notIcon.setImageResource(
                Settings.this.getResources().getIdentifier(notificationIconName,
                        "drawable", Settings.this.getPackageName()));

        // Each numeric edit shows the stored value or its default, for example 1500 for the launch
        // check period and 600 for the off check period. saveAll parses the same fields back.
        gestureRadiusEdit.setText(Float.toString(
                prefs.getFloat("accMR", 3.5F)));

        gestureSampleRateEdit.setText(Long.toString(
                prefs.getLong("acMSr", 300L)));

        gestureResetTimeEdit.setText(Long.toString(
                prefs.getLong("acrmd", 1200L)));

        launchCheckEdit.setText(Long.toString(
                prefs.getLong("lperiod", 1500L)));

        // Custom task slots with no stored key show empty text.
        for (int i = 0; i < 3; i++) {
            customTaskEdits[i].setText(prefs.getString(getCustomNotTaskKey(i), ""));
        }

        locCheckEdit.setText(Long.toString(
                prefs.getLong("luped", 30L)));

        gpsCheckEdit.setText(Long.toString(
                prefs.getLong("guped", 120L)));

        gpsCheckTimeoutEdit.setText(Long.toString(
                prefs.getLong("gupt", 90L)));

        wifiCheckEdit.setText(Long.toString(
                prefs.getLong("wfpiod", 120L)));

        wifiCheckTimeoutEdit.setText(Long.toString(
                prefs.getLong("wip", 10L)));

        btCheckTimeEdit.setText(Long.toString(
                prefs.getLong("btpiod", 120L)));

        btCheckTimeoutEdit.setText(Long.toString(
                prefs.getLong("bttp", 15L)));

        offCheckEdit.setText(Long.toString(
                prefs.getLong("lfdd", 600L)));

        offCheckTimeoutEdit.setText(Long.toString(
                prefs.getLong("sows", 60L)));

        oriSensitivitySpinner.setSelection(
                prefs.getInt("oss", 0));

        appCheckSpinner.setSelection(
                prefs.getInt("appcheckMethod",
                        Defaults.Flags.AppCheck.appCheckMethod(Settings.this)));

        pulldownSpinner.setSelection(
                prefs.getInt("sbl", 0));

        // The when-off spinners default to 1 or 2 depending on the sensor. saveAll writes their
        // positions back under the same keys, including stepsWhenOff for the step spinner.
        proxWhenOffSpinner.setSelection(
                prefs.getInt("proxWhenOff", 1));
        accelWhenOffSpinner.setSelection(
                prefs.getInt("accelWhenOff", 1));
        lightWhenOffSpinner.setSelection(
                prefs.getInt("lightWhenOff", 1));
        magnetWhenOffSpinner.setSelection(
                prefs.getInt("magnetWhenOff", 2));
        pressureWhenOffSpinner.setSelection(
                prefs.getInt("pressureWhenOff", 1));
        tempWhenOffSpinner.setSelection(
                prefs.getInt("tempWhenOff", 2));
        stepWhenOffSpinner.setSelection(
                prefs.getInt("stepsWhenOff", 2));
        humidityWhenOffSpinner.setSelection(
                prefs.getInt("humidityWhenOff", 2));

        // Where notification actions are supported, the content follows the notactions setting.
        // Elsewhere the whole custom notification task row is hidden.
        if (ResourceCompat.NotificationActions.isSupported()) {
            setMonitorContentVisible(isNotActions(Settings.this));
        } else {
            View customNotLayout = findViewById(R.id.custom_not_task_layout);

            customNotLayout.setVisibility(View.GONE);
        }

        if (!ResourceCompat.Ac.isSupported()) {
            View acLayout = findViewById(R.id.ac_layout);

            acLayout.setVisibility(View.GONE);
        }

        if (!DeviceCapabilities.hasSignificantMotion(Settings.this)) {
            View smLayout = findViewById(R.id.sm_layout);

            smLayout.setVisibility(View.GONE);
        }

        // When foreground mode is forced, the foreground option's row is hidden.
        if (ForegroundUtil.isForegroundForced(Settings.this)) {
            findViewById(R.id.monitore_fore_layout).setVisibility(View.GONE);
        }

    }

    public void loadActionValues() {
        // Slots without a stored task name show empty text.
        for (int i = 0; i < QstTasks.getCount(); i++) {
            qstTaskEdits[i].setText(
                    prefs.getString(qstKey(i), ""));
        }

        for (int i = 0; i < AppShortcuts.getCount(); i++) {
            appShortcutEdits[i].setText(
                    prefs.getString(appShortcutKey(i), ""));
        }

        // Defaults of 1001 iterations and a focus time of 2 apply when unset. initActionViews
        // hides the iterations and algorithm rows, but saveAll still validates and stores their
        // values.
        iterationsEdit.setText(Integer.toString(
                prefs.getInt("kit", 1001)));

        focusTimeEdit.setText(Integer.toString(
                prefs.getInt("csnipD", 2)));

        maxTasksSeeker.setProgress(
                prefs.getInt("mqt", 10));

        // The stored algorithm name is looked up in crypto_algorithms_real. saveAll indexes that
        // array with the position from the crypto_algorithms_simple spinner, so both arrays must
        // keep the same order.
        algorithmSpinner.setSelection(
                AppUtils.indexOfString(
                        prefs.getString(
                                "kcph",
                                "PBEWithMD5And128BitAES-CBC-OpenSSL"),
                        ResourceStrings.getStringArray(Settings.this, R.array.crypto_algorithms_real)));


        if (!QstTasks.isSupported()) {
            View qt_layout = findViewById(R.id.qst_task_layout);

            qt_layout.setVisibility(View.GONE);
        }


        // The app shortcut slots are shown only where shortcuts are supported and asactions is on.
        if (AppShortcuts.isSupported()) {
            setAppShortcutVisible(isAsActions(Settings.this));
        } else {
            findViewById(R.id.appshortcut_layout).setVisibility(View.GONE);
        }

    }

    public void loadMiscValues() {
        changeTrackSpinner.setSelection(prefs.getInt("lph", 0));
    }

    /**
     * Reloads every page's views from prefs after defaults are restored. It assumes all four pages
     * have been built, so their fields are set.
     */
    private void loadAll() {
        loadGeneralValues();
        loadMonitorValues();
        loadActionValues();
        loadMiscValues();

        bindCheckBoxes();

        settingsHelper.load(prefs);
    }

    /**
     * Removes each checkbox's checked-change listener before setting its state, so restoring
     * values fires no handler. Only the Drive toggle handler is attached again. The other
     * checkboxes react through onClick, which setChecked does not trigger.
     */
    private void bindCheckBoxes() {
        for (int i = 0; i < checkBoxes.length; i++) {
            CheckBox cb = checkBoxes[i];

            if (cb != null) {
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(
                        prefs.getBoolean(
                                checkBoxKeys[i],
                                checkBoxDefaults[i]));
            }
        }

        if (googleDriveCheckbox != null) {
            googleDriveCheckbox.setOnCheckedChangeListener((v, c) -> onGoogleDriveToggled(v, c));
        }
    }

    /**
     * Turning the toggle on asks AccountUtil for Drive access and runs startDriveBackup
     * afterwards. Turning it off clears the stored account.
     */
    private void onGoogleDriveToggled(final CompoundButton v, final boolean c) {
        if (c) {
            AccountUtil.requestDriveAccess(Settings.this, () -> startDriveBackup());
        } else {
            setGoogleDriveAccount(Settings.this, null);
        }
    }

    /**
     * Returns Unit so it can be passed as the Kotlin callback; the checkbox update is posted to
     * the main thread.
     */
    private Unit startDriveBackup() {
        RxHelper.runOnMain(() -> {
            uncheckDrive();
        });

        return Unit.INSTANCE;
    }

    private void uncheckDrive() {
        googleDriveCheckbox.setChecked(false);
    }

    /**
     * Returns true when saving failed. An empty or non-positive number stops the first loop at the
     * first bad field, and nothing is written; only focus time may be zero. The later range checks
     * each set failed but continue, and the final commit runs only if none failed.
     */
    private boolean saveAll(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();

        boolean failed = false;

        for (int i = 0; i < numericEditIds.length; i++) {
            int theEditId = numericEditIds[i];
            EditText et = (EditText) findViewById(theEditId);
            String value = AppUtils.getText(et);

            if (value.length() == 0) {
                AppUtils.flashError(Settings.this, R.string.f_zero_length_num, ResourceStrings.getString(Settings.this, numericEditLabels[i]));

                failed = true;
                break;
            } else {
                // parseDouble returns null for text that is not a number, for example "1.2.3". The
                // value 0 passes only for the focus time field.
                Double dvalue = AppUtils.parseDouble(value);

                if ((dvalue == null) ||
                        (
                                (dvalue <= 0) && (theEditId != R.id.focus_time_edit)
                        )
                ) {
                    AppUtils.flashError(Settings.this, R.string.f_negative_or_zero_num,
                            ResourceStrings.getString(Settings.this, numericEditLabels[i]));

                    failed = true;
                    break;
                }
            }
        }

        if (!failed) {
            for (int i = 0; i < 3; i++) {
                editor.putString(Settings.getCustomNotTaskKey(i),
                        AppUtils.getText(customTaskEdits[i]))
                ;
            }

            for (int i = 0; i < QstTasks.getCount(); i++) {
                editor.putString(Settings.qstKey(i), AppUtils.getText(qstTaskEdits[i]));
            }

            for (int i = 0; i < AppShortcuts.getCount(); i++) {
                editor.putString(Settings.appShortcutKey(i), AppUtils.getText(appShortcutEdits[i]));
            }


            // The launch check period must be at least 100. For example, 99 sets failed, while the
            // default 1500 is stored.
            long t1 = new Long(AppUtils.getText(launchCheckEdit));
            if (t1 < 100) {
                AppUtils.flashError(Settings.this, R.string.settings_err_launch_check_period_too_small);

                failed = true;
            } else {
                editor.putLong("lperiod", t1);
            }

            long wfs = new Long(AppUtils.getText(wifiCheckEdit));
            long wt = new Long(AppUtils.getText(wifiCheckTimeoutEdit));
            long bts = new Long(AppUtils.getText(btCheckTimeEdit));
            long bt = new Long(AppUtils.getText(btCheckTimeoutEdit));
            long ds = new Long(AppUtils.getText(offCheckTimeoutEdit));
            long ts = new Long(AppUtils.getText(offCheckEdit));

            // Cross-checks between scan periods and timeouts, tested in order so only the first
            // broken rule is reported. The defaults pass: wifi 120/10, bluetooth 120/15, off check
            // 600 with timeout 60. A wifi timeout of 110 with period 120 fails, since 110 > 120 -
            // 15.
            if (wfs < 25) {
                AppUtils.flash(Settings.this,
                        ResourceStrings.getString(Settings.this, R.string.settings_err_wifi_scan_period_too_small) +
                                " 25");

                failed = true;
            } else {
                if (wt > wfs - 15) {
                    AppUtils.flashError(Settings.this, R.string.settings_err_wifi_timeout_too_small);

                    failed = true;
                } else if (wt > (ds - 15)) {
                    AppUtils.flashError(Settings.this, R.string.settings_err_wifi_screen_off_timeout_too_small);

                    failed = true;
                } else if (bts < 25) {
                    AppUtils.flashError(Settings.this, R.string.settings_err_bt_scan_period_too_small, 25L);

                    failed = true;
                } else if (bt > bts - 15) {
                    AppUtils.flashError(Settings.this, R.string.settings_err_bt_timeout_too_small);

                    failed = true;
                } else if (bt > (ds - 15)) {
                    AppUtils.flashError(Settings.this, R.string.settings_err_bt_screen_off_timeout_too_small);

                    failed = true;
                } else if (ds > ts - 5) {
                    AppUtils.flashError(Settings.this, R.string.settings_err_offcheck_timeout_too_small);

                    failed = true;
                } else if (ts < 25) {
                    AppUtils.flash(Settings.this,
                            ResourceStrings.getString(Settings.this, R.string.settings_err_offcheck_period_too_small) +
                                    " 25");

                    failed = true;
                } else {
                    // These six values are written only when every check in the chain passes.
                    editor.putLong("sows", ds);
                    editor.putLong("wfpiod", wfs);
                    editor.putLong("wip", wt);
                    editor.putLong("btpiod", bts);
                    editor.putLong("bttp", bt);
                    editor.putLong("lfdd", ts);
                }
            }

            long gs = new Long(AppUtils.getText(gpsCheckEdit));
            long gt = new Long(AppUtils.getText(gpsCheckTimeoutEdit));
            // The GPS timeout must be strictly below the GPS period. The defaults 90 and 120 pass,
            // and equal values fail.
            if (gt < gs) {
                editor.putLong("guped", gs);
                editor.putLong("gupt", gt);
            } else {
                AppUtils.flashError(Settings.this, R.string.settings_err_gps_timeout_too_small);

                failed = true;
            }


            t1 = new Long(AppUtils.getText(launchCheckEdit));

            String lock = AppUtils.getText(lockCodeEdit);
            // checkBoxes[9] supplies the value saved under lae. When it is checked, an empty lock
            // code is rejected.
            boolean enabled = checkBoxes[9].isChecked();

            if (lock.length() == 0 && enabled) {
                AppUtils.flashError(Settings.this, R.string.f_uilock_need_passcode);

                failed = true;
            } else {
                editor.putBoolean("lae", enabled);
                editor.putString("lcD", lock);
            }

            // These fields were already accepted as positive numbers in the first loop. If any
            // check set failed, none of these values is saved, because the commit below is
            // skipped.
            editor.putFloat("accMR", new Float(AppUtils.getText(gestureRadiusEdit)));
            editor.putLong("acMSr", new Long(AppUtils.getText(gestureSampleRateEdit)));
            editor.putLong("acrmd", new Long(AppUtils.getText(gestureResetTimeEdit)));
            editor.putLong("luped", new Long(AppUtils.getText(locCheckEdit)));

            editor.putInt("kit", new Integer(AppUtils.getText(iterationsEdit)));
            editor.putInt("csnipD", new Integer(AppUtils.getText(focusTimeEdit)));

            // Stores every checkbox, which assumes all pages have been built and no entry is null.
            for (int i = 0; i < checkBoxes.length; i++) {
                editor.putBoolean(checkBoxKeys[i], checkBoxes[i].isChecked());
            }

            // The spinner position indexes a parallel resource array to get the string that is
            // stored.
            editor.putString("kcph",
                    ResourceStrings.getStringArray(Settings.this, R.array.crypto_algorithms_real)
                            [algorithmSpinner.getSelectedItemPosition()]);

            editor.putString("lang",
                    ResourceStrings.getStringArray(Settings.this, R.array.languages_short)
                            [langSpinner.getSelectedItemPosition()]);

            editor.putInt("uiori", orientationSpinner.getSelectedItemPosition());

            editor.putInt("oss", oriSensitivitySpinner.getSelectedItemPosition());

            editor.putInt("appcheckMethod", appCheckSpinner.getSelectedItemPosition());

            editor.putInt("hideStatusBar", hideStatusBarSpinner.getSelectedItemPosition());
            editor.putInt("dragModeNew", dragModeSpinner.getSelectedItemPosition());

            editor.putInt("accentIndex", accentIndex);

            editor.putInt("themeMaterial", themeSpinner.getSelectedItemPosition());

            editor.putInt("clock_alarm", clockAlarmSpinner.getSelectedItemPosition());

            editor.putInt("sbl", pulldownSpinner.getSelectedItemPosition());

            editor.putInt("lph", changeTrackSpinner.getSelectedItemPosition());

            editor.putString("cust_notification", notificationIconName);

            editor.putInt("accelWhenOff", accelWhenOffSpinner.getSelectedItemPosition());
            editor.putInt("proxWhenOff", proxWhenOffSpinner.getSelectedItemPosition());
            editor.putInt("lightWhenOff", lightWhenOffSpinner.getSelectedItemPosition());
            editor.putInt("magnetWhenOff", magnetWhenOffSpinner.getSelectedItemPosition());
            editor.putInt("pressureWhenOff", pressureWhenOffSpinner.getSelectedItemPosition());
            editor.putInt("tempWhenOff", tempWhenOffSpinner.getSelectedItemPosition());
            editor.putInt("stepsWhenOff", stepWhenOffSpinner.getSelectedItemPosition());
            editor.putInt("humidityWhenOff", humidityWhenOffSpinner.getSelectedItemPosition());

            editor.putInt("mqt", maxTasksSeeker.getProgress());

            editor.putInt("apl", autoCollapseSeeker.getProgress());

            // Turns the progress back into a text size, the inverse of loadGeneralValues.
            editor.putInt("pTs", textSizeSeeker.getProgress() + 8);

            // The helper adds its own values to the same editor, so they are committed together
            // with the rest.
            settingsHelper.save(editor);

            // The range checks above may have set failed even inside this block.
            if (!failed)
                editor.commit();
        }

        return failed;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home saves and leaves through tryFinish. Item 3, added by addHomeItem, restores the
        // snapshot and leaves without saving.
        boolean taken = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                tryFinish();
                break;

            case 0:
                HTMLView.showHelp(Settings.this, "gestures.html", -1, HTMLView.ContentType.Inform);
                break;

            case 1: {
                HTMLView.showGuide(Settings.this, "index.html");
                break;
            }

            case 2: {
                // Defaults: every stored key is wiped and the views reload their default values.
                // 0x6FF sets bits 0 to 7 plus 0x200 and 0x400, so every side effect runs on exit.
                prefs
                        .edit()
                        .clear()
                        .commit();

                loadAll();

                pendingChanges = 0x6FF;
                break;
            }

            case 3: {
                // Cancel: writeBundleToPrefs clears prefs and rewrites the snapshot from onCreate,
                // which undoes writes made during the visit, such as accMax from calibration or
                // key migrations. The result stays RESULT_CANCELED.
                if (savedPrefsBundle != null) {
                    writeBundleToPrefs(savedPrefsBundle, prefs);
                }

                finish();
                break;
            }

            default:
                taken = false;
        }

        return taken;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        ActionBarHelper.addHomeItem(
                Settings.this,
                3,
                menu);

        menu
                .add(0, 2, 0,
                        ResourceStrings.getString(Settings.this, R.string.settings_button_label_defaults))
        ;

        menu.add(0, 0, 0,
                ResourceStrings.getString(Settings.this, R.string.ml_help_gestures));

        menu.add(0, 1, 0,
                ResourceStrings.getString(Settings.this, R.string.ml_userguide));

        return true;
    }

    @Override
    protected void onPause() {
        // The last selected tab goes into the Defaults.prefsFile preferences; selectInitialTab
        // reads it when no tab is requested.
        SharedPreferences x = getSharedPreferences(Defaults.prefsFile, 0);

        SharedPreferences.Editor editor = x.edit();

        editor.putInt("slTab", tabBar.getSelected());
        editor.commit();

        // Stops a running calibration and drops the download receiver, so neither outlives the
        // visible activity.
        stopSensor();

        unregisterDownloadReceiver();

        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Compares the view with specific checkboxes and buttons in order; the first match wins.
        // Views that match nothing fall through to the tile lookup at the end. Checkbox indexes
        // are positions in checkBoxIds.
        int viewId = view.getId();

        if (checkBoxes[20].equals(view)) {
            setMonitorContentVisible(((CheckBox) view).isChecked());
        } else if (checkBoxes[25].equals(view)) {
            pendingChanges |= 0x80;
        } else if (checkBoxes[13].equals(view)) {
            pendingChanges |= 0x80;
        } else if (checkBoxes[23].equals(view)) {
            setAppShortcutVisible(((CheckBox) view).isChecked());
        } else if (checkBoxes[0].equals(view)) {
            pendingChanges |= 0x04;

            TipNotifier.showTipLevel(Settings.this, 1, R.string.tip_system_log, 1);
        } else if (checkBoxes[3].equals(view)) {
            pendingChanges |= 0x04;
        } else if (checkBoxes[2].equals(view)) {
            pendingChanges |= 0x04;

            TipNotifier.showTipLevel(Settings.this, 1, R.string.tip_sd_log, 1);
        } else if (checkBoxes[4].equals(view)) {
            // checkBoxes[4] and checkBoxes[26] together decide the transparency rows, so each
            // branch passes the other box's current state.
            pendingChanges |= 0x02;

            boolean enabled = ((CheckBox) view).isChecked();
            boolean notiOnDisabled = checkBoxes[26].isChecked();

            setTransparencyRows(notiOnDisabled, enabled);

            // Unchecking shows a warning dialog; checking shows nothing.
            if (!enabled) {
                RxHelper.subscribe(
                        DialogBuilder.createDialog(
                                Settings.this,
                                R.string.word_warning,
                                R.string.dc_foreground_disabled_warning)
                        , Settings.this);
            }
        } else if (checkBoxes[26].equals(view)) {
            pendingChanges |= 0x02;

            final boolean finalEnabled = ((CheckBox) view).isChecked();
            boolean foreground = checkBoxes[4].isChecked();

            setTransparencyRows(finalEnabled, foreground);

            // Where notification channels can't be configured, the one-time status bar tip may
            // appear. On Oreo and newer with channels, the state is reconciled in the background,
            // because runNotificationCheck blocks on its dialogs.
            if (!NotificationChannelSupport.canConfigure(Settings.this)) {
                showOreoStatusBarTip(Settings.this, checkBoxes[26].isChecked(), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 1) {
                            startActivityForResult(Settings.createAppSettingsIntent(Settings.this), -1);
                        }
                    }
                });
            } else if (DeviceInfo.VersionCheck.isOreoOrNewer()) {
                final boolean enabledFinal = finalEnabled;
                RxHelper.runInBackground(
                        () -> {
                            runNotificationCheck(enabledFinal, view);
                            return Unit.INSTANCE;
                        }
                );
            }
        } else if (checkBoxes[14].equals(view)) {
            pendingChanges |= 0x08;
        } else if (notIcon.equals(view)) {
            pickNotificationImage();
        } else if (calibrateButton.equals(view)) {
            startGestureCalibration();

            pendingChanges |= 0x02;
        } else if (checkBoxes[8].equals(view)) {
            TipNotifier.showTip(this, R.string.tip_tips_disabled);
        } else if (langDownloadButton.equals(view)) {
            // The button hides while the download runs. The receiver restores it through
            // updateDownloadButton, and a failed start shows it again at once.
            langDownloadButton.setVisibility(View.GONE);

            int selectedLangIndex = langSpinner.getSelectedItemPosition();
            String lang = ResourceStrings.getStringArray(Settings.this, R.array.languages_short)[selectedLangIndex];

            // Any earlier receiver and progress dialog are released first, so only one download
            // listener is registered at a time.
            unregisterDownloadReceiver();

            downloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    unregisterDownloadReceiver();

                    updateDownloadButton();
                }
            };

            registerReceiver(downloadReceiver,
                    new IntentFilter(
                            ResourceStrings.getString(Settings.this, R.string.dt_download_language)))
            ;

            // The progress dialog is created only once per pending download;
            // unregisterDownloadReceiver dismisses it.
            if (HTMLView.startLanguageDownload(Settings.this, lang)) {
                if (progressDialog == null)
                    progressDialog = HTMLView.showDownloadProgress(Settings.this);
            } else {
                langDownloadButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Example: a click on the third id in imageButtonIds launches tileIds[2] with
            // tileValues[2]. Ids not in the array are ignored.
            int tileIndex = AppUtils.indexOfId(viewId, imageButtonIds);

            if (tileIndex != -1) {
                ActionLauncher.launch(Settings.this, tileIds[tileIndex],
                        tileValues[tileIndex]);
            }
        }

    }

    /**
     * Runs off the main thread and blocks on each dialog. It stops as soon as channel M's
     * visibility matches the checkbox, after a declined confirmation or after a failed channel
     * configuration. Otherwise it checks again and shows a still-showing message. The finally
     * block copies the channel's final visibility back into the checkbox on the main thread
     * whenever it can be read.
     */
    private void runNotificationCheck(final boolean enabled, final View view) {
        Function0<Boolean> checkNotificationState = () -> checkNotificationState(enabled);

        try {
            if (checkNotificationState.invoke()) return;

            if (!((DialogResult)
                    DialogBuilder.confirm(
                            Settings.this,
                            R.string.dt_oreo_second_status_bar_icon,
                            R.string.dc_oreo_first_status_bar_icon_channels, 0, 8, null
                    )
                            .blockingGet())
                    .isPositive()
            ) {
                return;
            }

            if (!new GenericActionActivityConfigureNotificationChannel(
                    "M")
                    .run(Settings.this)
                    .blockingGet()
                    .isSuccess()
            ) {
                return;
            }

            if (checkNotificationState.invoke()) return;

            DialogBuilder.createDialog(
                    Settings.this,
                    R.string.dt_oreo_second_status_bar_icon,
                    R.string.dc_oreo_status_bar_icon_still_showing)
                    .blockingGet();
        } finally {
            final Boolean screenLockVisibility =
                    NotificationChannels.isChannelVisible(Settings.this, "M");
            if (screenLockVisibility != null) {
                RxHelper.runOnMain(() -> {
                    setCheckedSafe(view, screenLockVisibility);
                });
            }
        }
    }

    /**
     * True means there is nothing to do: the visibility is unknown (null) or already matches
     * enabled. Example: enabled true with the channel visible returns true; enabled true with the
     * channel hidden returns false.
     */
    private Boolean checkNotificationState(boolean enabled) {
        final Boolean screenLockVisibility =
                NotificationChannels.isChannelVisible(Settings.this, "M");

        if (null == screenLockVisibility) return true;

        if (enabled && screenLockVisibility) return true;

        if (!enabled && !screenLockVisibility) return true;

        return false;
    }

    /**
     * The cast is unconditional, so view must be the checkbox that started the check.
     */
    private static void setCheckedSafe(final View view, final Boolean screenLockVisibility) {
        ((CheckBox) view).setChecked(screenLockVisibility);
    }

    /**
     * Listens to the accelerometer at the fastest rate and locks the screen orientation until the
     * end so rotating the device during the test doesn't recreate the activity. The sensor manager
     * is cleared when no accelerometer exists, so stopSensor has nothing to unregister.
     */
    private void startGestureCalibration() {
        sensorManager =
                (SensorManager) ActionLauncher.getService(
                        Settings.this,
                        Context.SENSOR_SERVICE,
                        "Settings", "cal"
                );

        if (sensorManager == null) {
            AppUtils.flashError(Settings.this, R.string.err_no_sensor_manager);
        } else {
            Sensor senAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            if (senAccelerometer == null) {
                sensorManager = null;

                AppUtils.flashError(Settings.this,
                        R.string.f_no_sensor,
                        ResourceStrings.getString(Settings.this, R.string.word_accelerometer));
            } else {
                boolean enabled = sensorManager.registerListener(Settings.this, senAccelerometer,
                        SensorManager.SENSOR_DELAY_FASTEST);

                // The orientation lock, the start time and the peak reset happen only when
                // registration succeeds.
                if (enabled) {
                    ListUtils.requestOrientation(Settings.this,
                            ActivityInfo.SCREEN_ORIENTATION_NOSENSOR,
                            "calibrateGestures");

                    // Start of the 4000 ms window that onSensorChanged checks.
                    gestureStartTime = System.currentTimeMillis();
                    maxAccel = 0;

                    AppUtils.flashLong(Settings.this, R.string.f_accel_calibrate);
                } else {
                    AppUtils.flashError(Settings.this,
                            R.string.f_no_sensor,
                            ResourceStrings.getString(Settings.this, R.string.word_accelerometer));
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    /**
     * Keeps the peak absolute value over the three axes. For example, readings (2, -9.5, 4) raise
     * maxAccel to 9.5 if it was lower. The first event after 4000 ms ends the calibration.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x, y, z;

        x = event.values[0];
        y = event.values[1];
        z = event.values[2];

        if (Math.abs(x) > maxAccel)
            maxAccel = Math.abs(x);

        if (Math.abs(y) > maxAccel)
            maxAccel = Math.abs(y);

        if (Math.abs(z) > maxAccel)
            maxAccel = Math.abs(z);

        long delta = System.currentTimeMillis() - gestureStartTime;

        // endGestureCalibration unregisters the listener first, so later events do not call it
        // again.
        if (delta > 4000)
            endGestureCalibration();
    }

    /**
     * Updates the value label beside whichever seek bar moved. Only the text size bar, handled by
     * the final branch, adds 0x01.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.equals(maxTasksSeeker)) {
            maxTasksValue.setText(Integer.toString(maxTasksSeeker.getProgress()));
        } else if (seekBar.equals(autoCollapseSeeker)) {
            autoCollapseValue.setText(Integer.toString(autoCollapseSeeker.getProgress()));
        } else {
            textSizeValue.setText(Integer.toString(textSizeSeeker.getProgress() + 8));

            pendingChanges |= 0x01;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Stops the sensor, restores the preferred orientation and sets the match radius to a quarter
     * of the peak: a peak of 14.0 gives 3.5. The peak is committed at once under accMax, while the
     * radius reaches prefs only when saveAll runs.
     */
    private void endGestureCalibration() {
        stopSensor();
        applyPreferredOrientation(Settings.this);

        if (gestureRadiusEdit == null) {
            AppLog.error("Settings", "gestureEnd: no radius edit field");
        } else {
            gestureRadiusEdit.setText(Float.toString(maxAccel / 4.0f));
        }

        AppUtils.flashRes(Settings.this, R.string.message_quick_confirmation);

        if (prefs == null) {
            AppLog.error("Settings", "gestureEnd: no settings");
        } else {
            prefs.edit().putFloat("accMax", maxAccel).commit();
        }

        pendingChanges |= 0x02;
    }

    /**
     * Returns true only when the activity finished. On a save failure the screen stays open and
     * false is returned.
     */
    private boolean tryFinish() {
        boolean escape;

        if (!saveAll(prefs)) {
            escape = false;

            // A newly entered lock code must be confirmed before leaving. The dialog's OK marks it
            // verified and calls tryFinish again, which saves once more; Cancel stays here.
            if (!lockCodeVerified && prefs.getString("lcD", "").length() > 0) {
                MessageDialog.create(
                        Settings.this,
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 0) {
                                    lockCodeVerified = true;

                                    tryFinish();
                                }
                            }
                        },
                        R.string.dt_check_lock_code,
                        ResourceStrings.getString(Settings.this, R.string.dc_check_lock_code),
                        R.string.button_label_ok,
                        R.string.button_label_cancel,
                        -1,
                        196
                )
                        .display(Settings.this);
            } else {
                // On success the list margin default is seeded, RESULT_OK replaces the cancelled
                // result from onCreate, and the activity finishes.
                ensureListMarginWidth(prefs);

                setResult(RESULT_OK, null);

                finish();

                escape = true;
            }
        } else {
            escape = false;
        }

        // The side effects run only when leaving, after the commit, so they read the saved
        // preferences.
        if (escape) {
            applyPendingChanges();
        }

        return escape;
    }

    /**
     * Each set bit triggers its side effect against the committed prefs. Quick settings tiles and
     * app shortcuts are refreshed on every exit, whatever the bits.
     */
    private void applyPendingChanges() {
        if ((pendingChanges & 0x80) > 0) {
            ProfileStore.get(Settings.this).notifyChanged(Settings.this);
        }

        if ((pendingChanges & 0x10) > 0) {
            GuideUtil.applyLanguage(getBaseContext(), prefs);
        }

        if ((pendingChanges & 0x40) > 0) {
            ProfileStore.setBackupPeriod(Settings.this,
                    prefs.getInt("lph", 0));
        }

        if ((pendingChanges & (0x04)) > 0) {
            AppLog.applySettings(prefs);
        }

        if ((pendingChanges & 0x02) > 0) {
            // An external launch restarts the monitor at once; otherwise the restart is deferred.
            if (isLaunchedExternal()) {
                MonitorService.restart(Settings.this);
            } else {
                MonitorService.restartDeferred(Settings.this);
            }
        }

        QstTasks.refresh(Settings.this);

        AppShortcuts.refresh(Settings.this, true);
    }

    private boolean isLaunchedExternal() {
        return launchedExternal;
    }

    /**
     * Writes 20 under listMarginWidthPercent only when the key is missing. An existing value is
     * left alone, and then nothing is committed.
     */
    public void ensureListMarginWidth(SharedPreferences prefs) {
        SharedPreferences.Editor editor = null;

        if (!prefs.contains("listMarginWidthPercent")) {
            if (editor == null)
                editor = prefs.edit();

            editor.putInt("listMarginWidthPercent", 20);
        }

        if (editor != null) {
            editor.commit();
        }
    }

    /**
     * The appcheck spinner sets 0x02 on every callback, including the first programmatic one after
     * the page is built. Other spinners compare the new position with the value recorded at page
     * build, so returning to the original choice later does not clear a bit already set.
     */
    @Override // AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long item) {
        int viewId = parent.getId();

        if (viewId == R.id.appcheck_method_spinner) {
            pendingChanges |= 0x02;
        }

        if (viewId == R.id.custom_pulldown_spinner) {
            if (pos != pulldownIndex) {
                pendingChanges |= 0x02;
                checkTransparentIcon();
            }
        } else if (viewId == R.id.change_track_spinner && pos != changeTrackIndex) {
            pendingChanges |= 0x40;

            // Moving to an earlier backup period other than position 1 shows the erase tip; any
            // other change shows the general autobackup tip.
            if (pos < changeTrackIndex && pos != 1) {
                TipNotifier.showTipLevel(this, 1, R.string.tip_erase_old_backups, 1);
            } else {
                if (pos != changeTrackIndex)
                    TipNotifier.showTipLevel(this, 1, R.string.tip_autobackup, 1);
            }
        } else if (viewId == R.id.drag_mode_spinner && pos != dragModeIndex) {
            pendingChanges |= 0x200;
        } else if (viewId == R.id.theme_spinner && pos != themeIndex) {
            pendingChanges |= 0x80;

            // The two automatic theme positions show a message dialog; every other theme shows the
            // restart tip.
            if (pos == ThemeUtil.ThemeName.Auto.ordinal() || pos == ThemeUtil.ThemeName.AutoDefault.ordinal()) {
                RxHelper.subscribe(DialogBuilder.showMessage(
                        this,
                        R.string.dc_auto_mode_android_9), this);
            } else {
                TipNotifier.showTip(this, R.string.tip_need_restart);
            }
        } else if (viewId == R.id.orientation_spinner) {
            if (pos != orientationIndex)
                pendingChanges |= 0x20;
        } else if (viewId == R.id.lang_spinner) {
            if (langSpinner.getSelectedItemPosition() != langIndex) {
                pendingChanges |= 0x10;

                String userGuideLanguage = HTMLView.getLanguageForIndex(getResources(), langSpinner.getSelectedItemPosition());
                boolean helpAvailable = GuideUtil.hasGuide(userGuideLanguage);

                // A language without a user guide gets a plain warning; one with a guide gets the
                // language change tip.
                if (!helpAvailable) {
                    AppUtils.flashWarning(Settings.this, "Warning: no userguide for this language yet");
                } else {
                    TipNotifier.showTip(this, R.string.tip_lang_change);
                }
            }

            // Runs on every language callback, so the download button always matches the current
            // selection.
            updateDownloadButton();
        }
    }

    /**
     * The button shows only when the selected language has a directory and its index file is
     * missing from it. A null directory counts as downloaded and hides the button.
     */
    private void updateDownloadButton() {
        int selectedLangIndex = langSpinner.getSelectedItemPosition();
        String newLanguage = ResourceStrings.getStringArray(Settings.this, R.array.languages_short)[selectedLangIndex];
        File hd = HTMLView.getLanguageDir(newLanguage);

        boolean downloaded = true;

        if (hd != null) {
            String langFileName = HTMLView.getIndexFileName(getResources(), newLanguage);
            File languageFile = new File(hd, langFileName);
            downloaded = languageFile.exists();
        }

        int visibility = (downloaded ? View.GONE : View.VISIBLE);

        langDownloadButton.setVisibility(visibility);
    }

    @Override // AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Back goes through tryFinish. When that keeps the screen open (a failure or a pending lock
     * confirmation), the key is consumed; otherwise default key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean escape = false;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && !tryFinish()) {
            escape = true;
        }

        if (!escape) {
            escape = super.onKeyDown(keyCode, event);
        }

        return escape;
    }

    /**
     * The tip appears only for the transparent icon, with pulldown position 0, on API levels below
     * 16.
     */
    private void checkTransparentIcon() {
        if (notificationIconName.equals("icon_transparent") &&
                pulldownSpinner.getSelectedItemPosition() == 0 &&
                AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
            TipNotifier.showTip(Settings.this, R.string.tip_transparent_icon);
        }
    }

    /**
     * Called from onPause, from the receiver itself and before a new download starts. Both fields
     * are nulled after release, so a repeat call does nothing.
     */
    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);

            downloadReceiver = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();

            progressDialog = null;
        }
    }

    /**
     * Nulling the manager makes a second call do nothing.
     */
    private void stopSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(Settings.this);

            sensorManager = null;
        }
    }

    /**
     * True when launched with the quick settings configure action, which selectInitialTab maps to
     * the monitor tab.
     */
    private boolean isOpenPrefsAction() {
        return QstTasks.getConfigureAction().equals(getIntent().getAction());
    }

    /**
     * Chooses the start tab: tab 1 for the configure action, else the tno extra, else the last tab
     * saved in onPause, else 0.
     */
    private void selectInitialTab() {
        int targetTab;

        if (isOpenPrefsAction()) {
            targetTab = 1;
        } else {
            targetTab = getIntent().getIntExtra("tno", -1);
            if (targetTab == -1) {
                targetTab = getSharedPreferences(Defaults.prefsFile, 0)
                        .getInt("slTab", 0);
            }
        }

        pager.setCurrentItem(targetTab);
    }

    private TabBarView tabBar;

    /**
     * Rebuilds the tab bar inside tab_host, with one tab for each tabLayoutIds entry, labelled
     * from tabTitles. Tab taps move the pager, and the adapter's onPageSelected moves the bar.
     */
    private void setupTabs() {
        tabHost = (RelativeLayout) findViewById(R.id.tab_host);

        tabHost.removeAllViews();

        tabBar = TabBarView.create(this, tabHost, 0, 0, ThemeUtil.getTabBarStyle(this))
        ;

        if (ThemeUtil.getCurrentTheme(Settings.this) == ThemeUtil.ThemeName.Tangerine) {
            tabBar.setSelectIndicator(R.attr.drawableImageSelectIndicator);
        }

        tabBar.setListener(new TabBarView.Listener() {
                     @Override
                     public boolean onTabSelected(int tabno, int itemno) {
                         pager.setCurrentItem(itemno);
                         return true;
                     }

                     @Override
                     public boolean onTabLongPress(int itemno) {
                         return false;
                     }

                     @Override
                     public void onTabReselected(int rx, int ry, boolean dismiss) {
                     }

                     @Override
                     public void onTabScrolled(int rx, int ry, int dx, int dy) {
                     }

                     @Override
                     public void onTabDown(int itemno) {
                     }

                     @Override
                     public void onTabUp(int itemno) {
                     }

                     @Override
                     public void onTabBarToggled(boolean open) {
                     }
                 }
        );

        tabBar.setTextSize(12);

        for (int i = 0; i < tabLayoutIds.length; i++) {
            tabBar.addTab(Settings.this, true);

            tabBar.setTabLabel(i,
                    ResourceStrings.getString(Settings.this, tabTitles[i]));

            tabBar.showTab(i);
        }

        pagerAdapter.notifyDataSetChanged();
    }

    private void hideFactoryRows() {
        for (int id : factoryDividerIds) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    private String[] getAwakeChoices() {
        return getAwakeLabels(getResources());
    }

    /**
     * Name of the drawable currently chosen; saved under cust_notification and compared in
     * checkTransparentIcon.
     */
    private String notificationIconName;
    private ImageView notIcon;

    private static final int REQ_IMAGE = 3;

    /**
     * REQ_IMAGE matches the result to its request in onActivityResult.
     */
    private void pickNotificationImage() {
        startActivityForResult(
                ImageSelect.createIntent(Settings.this,
                        3616
                ), REQ_IMAGE);
    }

    /**
     * Only successful results are handled. For the image request a null icon falls back to the
     * name cust_notification, and any icon change sets 0x02.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        AppLog.debug("Settings",
                "oar: req: " + request + " result: " + result);

        if (result == RESULT_OK) {
            switch (request) {
                case REQ_IMAGE: {
                    NotificationIcon ni = ImageSelect.getIcon(data);

                    if (ni == null) {
                        notificationIconName = "cust_notification";
                        ni = new NotificationIcon(notificationIconName);
                    } else {
                        notificationIconName = ni.getName();
                    }

                    notIcon.setImageDrawable(ni.getDrawable(Settings.this));

                    pendingChanges |= 0x02;

                    break;
                }
            }
        }
    }

    /**
     * Clears all keys first, so keys missing from the bundle are removed and the prefs end up
     * equal to the snapshot for the five supported types.
     */
    private void writeBundleToPrefs(Bundle bundle, SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();

        editor.clear();

        for (String key : bundle.keySet()) {
            Object vo = bundle.get(key);

            if (vo instanceof Boolean) {
                editor.putBoolean(key, (Boolean) vo);
            } else if (vo instanceof Float) {
                editor.putFloat(key, (Float) vo);
            } else if (vo instanceof Integer) {
                editor.putInt(key, (Integer) vo);
            } else if (vo instanceof Long) {
                editor.putLong(key, (Long) vo);
            } else if (vo instanceof String) {
                editor.putString(key, (String) vo);
            } else {
                AppLog.warning("Settings", "unhandled type set:string");
            }
        }

        editor.commit();
    }

    /**
     * Copies boolean, float, int, long and string values. Other types, such as string sets, are
     * logged and left out of the snapshot, so a restore drops them.
     */
    private boolean readPrefsToBundle(SharedPreferences sp, Bundle bundle) {
        boolean ok = false;

        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            Object vo = entry.getValue();
            String key = entry.getKey();

            if (vo instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) vo);
            } else if (vo instanceof Float) {
                bundle.putFloat(key, (Float) vo);
            } else if (vo instanceof Integer) {
                bundle.putInt(key, (Integer) vo);
            } else if (vo instanceof Long) {
                bundle.putLong(key, (Long) vo);
            } else if (vo instanceof String) {
                bundle.putString(key, (String) vo);
            } else {
                AppLog.warning("Settings", "unhandled type set:string");
            }
        }

        return ok;
    }

    /**
     * Looks labels up inside the given page only and skips ids it does not hold. On API 21 and
     * later the launch check label is swapped for the post-Lollipop text.
     */
    public void updateLabels(ScrollView sv) {
        for (int i = 0; i < labelViewIds.length; i++) {
            TextView tv = (TextView) sv.findViewById(labelViewIds[i]);

            if (tv != null) {
                int id = labelStringIds[i];

                if (labelViewIds[i] == R.id.settings_launch_check_time_label) {
                    id = AppUtils.isLollipopOrLater() ?
                            R.string.settings_launch_check_time_label_post_l :
                            R.string.settings_launch_check_time_label;
                }

                tv.setText(ResourceStrings.getText(Settings.this, id));
            }
        }
    }

    public void bindImageButtons(ScrollView sv) {
        for (int i = 0; i < imageButtonIds.length; i++) {
            ImageButton ib = (ImageButton) sv.findViewById(imageButtonIds[i]);

            if (ib != null) {
                ib.setOnClickListener(Settings.this);
            }
        }
    }

    /**
     * Stores each box found at the same index as its id, so checkBoxes[i] always pairs with
     * checkBoxKeys[i]. When hardware acceleration is on, each box gets a software layer.
     */
    private void bindCheckBoxViews(ScrollView sv) {
        boolean hwAcceleration = isHardwareAccel(Settings.this);

        for (int i = 0; i < checkBoxIds.length; i++) {
            CheckBox cb = (CheckBox) sv.findViewById(checkBoxIds[i]);

            if (cb != null) {
                if (hwAcceleration) {
                    cb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }

                checkBoxes[i] = cb;

                checkBoxes[i].setOnClickListener(Settings.this);
            }
        }
    }



    /**
     * The colour comes from a theme attribute when the theme uses attribute colours, otherwise
     * from the theme's divider colour resource. Dividers not present yet are skipped.
     */
    public void applyDividerColors(ScrollView sv) {
        int dividerBackgroundColour = ThemeUtil.usesAttrColours() ? ThemeUtil.getAttrColour(
                this,
                R.attr.colourContentBackground,
                "setDividerLayouts"
        ) :
                ResourceCompat.Drawables.getColour(
                        getResources(),
                        ThemeUtil.getDividerColourRes(this),
                        null);

        for (int id : dividerIds) {
            View v = findViewById(id);

            if (v != null)
                v.setBackgroundColor(dividerBackgroundColour);
        }
    }

    /**
     * Each watched edit present so far sets 0x02 after any text change, including text set by
     * loadAll. The watchers are attached after the page's values are loaded, so the initial load
     * sets no bit.
     */
    public void watchNumericEdits(ScrollView sv) {
        for (int id : numericWatchIds) {
            EditText e = (EditText) findViewById(id);

            if (e != null) {
                e.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        pendingChanges |= 0x02;
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int befor,
                                              int count) {
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle saved) {
        super.onSaveInstanceState(saved);
    }

    /**
     * Releases the adapter, which also destroys the tab bar, and drops the references the activity
     * holds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        pager = null;

        pagerAdapter.release();
        pagerAdapter = null;

        savedPrefsBundle = null;
        downloadReceiver = null;
        progressDialog = null;
        calibrateButton = null;
        prefs = null;
    }

    /**
     * Lists the tasks from ProfileStore; an empty list only shows a message. With more than one
     * task, the one stored under lTsk is pre-checked. A dismiss that was not cancelled copies the
     * chosen title into the target edit.
     */
    private void showTaskPicker(View view, final EditText editText) {
        final ActionPopup popup = new ActionPopup(Settings.this, view);

        ArrayList<TaskItem> taskList =
                ProfileStore.get(Settings.this)
                        .getTasks(
                                -2,
                                TaskItem.Kind.Alpha
                        );

        if (taskList.size() == 0) {
            AppUtils.flashRes(Settings.this, R.string.f_nothing_found);
        } else {
            for (TaskItem taskItem : taskList) {
                popup.add(taskItem.getId(),
                        taskItem.getName(),
                        taskItem.getIcon(),
                        ActionPopup.PopupAnchor.Bottom);
            }

            if (popup.getItemCount() > 1) {
                popup.check(prefs.getInt("lTsk", -1), true, true);
            }

            popup.setDismissListener(new ActionPopup.DismissListener() {
                @Override
                public void onDismiss(ActionPopup cp) {
                    if (!cp.isCancelled()) {
                        String text = cp.getTitle();

                        AppUtils.setEditText(editText, text);
                    }
                }
            })
                    .setEllipsize(TextUtils.TruncateAt.MIDDLE)
                    .show();
        }
    }

    /**
     * custom_not_task_layout hides when both flags are false, and monitore_trans_layout shows only
     * when notiOnDisabled is true. Example: (false, true) shows the custom task row and hides the
     * transparency row.
     */
    private void setTransparencyRows(boolean notiOnDisabled, boolean foreground) {
        int trval;
        int ctval;

        if ((!notiOnDisabled && !foreground) || isUiAccelOff(prefs)) {
            trval = View.GONE;
        } else {
            trval = View.VISIBLE;
        }

        if (!notiOnDisabled) {
            ctval = View.GONE;
        } else {
            ctval = View.VISIBLE;
        }

        findViewById(R.id.monitore_trans_layout).setVisibility(ctval);
        findViewById(R.id.custom_not_task_layout).setVisibility(trval);
    }

    /**
     * A result with what 1 carries the chosen accent index under colourIndex. The colour is
     * applied to the preview at once; saveAll stores it later.
     */
    public void openAccentPicker() {
        ColourPicker.create(
                Settings.this,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 1) {

                            Bundle b = msg.getData();

                            accentIndex = b.getInt("colourIndex");

                            applyAccent();

                            pendingChanges |= 0x80;

                            TipNotifier.showTip(Settings.this, R.string.tip_need_restart);
                        }
                    }
                },
                1

        ).display(Settings.this);
    }

    public static boolean isUiAccelOff(SharedPreferences prefs) {
        return false;
    }

    public static boolean isAppCheckFlag(Context context) {
        return false;
    }

    public static void onNothing(Context context) {
    }

}
