/*
 * Builds a static catalogue of automation actions: a table of action definitions holding each
 * code, label resource, category and per-argument spec text, merged with extra and
 * registry-supplied specs and indexed at class load into per-category full, visible and hidden
 * code lists. Lookups by code go through getSpec, which sends every code of 1000 or above to one
 * shared plugin definition, and the helpers read argument flags, ranges, labels, units and choice
 * lists (getChoices) from that table. refreshUnavailable fills a set of codes this device cannot
 * run from package queries, SDK levels and system services, and checkAvailability adds codes whose
 * checks run only on use; until the first refresh every code counts as available. Localised names
 * exist only after initActionNames, which getDisplayName, sortSceneGroups and the name searches
 * need first. The rest picks a built-in scene for actions whose layout argument names one, builds
 * it and fills its elements from the action's evaluated arguments.
 */
package selvevio.yamus.autoplay;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import com.android.internal.telephony.ITelephony;
import com.fenvolia.taskerm.accessibility.AccessibilityActions;
import com.fenvolia.taskerm.util.DeviceInfo;
import com.fenvolia.taskerm.util.UnavailableActions;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import selvevio.yamus.autoplay.Scene.Orientation;
import android.content.Context;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.content.res.Resources;

import com.fenvolia.taskerm.action.ActionRegistry;
import com.fenvolia.taskerm.action.input.AuthenticationType;
import com.fenvolia.taskerm.settings.SettingType;
import com.fenvolia.taskerm.util.MonitorSupport;
import com.fenvolia.taskerm.specs.ExtraActionSpecs;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The action catalogue: the action table, the choices and labels of the actions' arguments, which
 * actions this device can run, and the scenes built from actions. Everything here is static.
 */
public class ActionSpecs {
    /**
     * String resources for the list operations, in the same order as the fourteen ListOperation
     * constants, so one stored operation index picks both its label here and its enum value.
     * getChoices returns these labels for argument 1 of code 369, the array-process action.
     */
    public static final int[] listOperationStrings = new int[] {
            R.string.ml_remove_duplicates,
            R.string.ml_reverse,
            R.string.ml_rotate_left,
            R.string.ml_rotate_right,
            R.string.word_shuffle,
            R.string.ml_sort_alpha_caseful,
            R.string.ml_sort_alpha_caseful_reverse,
            R.string.ml_sort_alpha_caseless,
            R.string.ml_sort_alpha_caseless_reverse,
            R.string.ml_sort_by_length_shortest_first,
            R.string.ml_sort_by_length_longest_first,
            R.string.ml_sort_numeric_integer,
            R.string.ml_sort_numeric_float,
            R.string.word_squash
    };

    /**
     * Four reboot mode keywords; REBOOT_MODES holds the same strings as a separate array, so
     * editing one leaves the other as it was.
     */
    public static final String[] rebootModes = new String[] { "normal", "recovery", "bootloader", "shutdown" };

    public static final String[] componentTypes = new String[]{"receiver", "activity", "service" };

            /**
             * Six media command keywords; MEDIA_COMMANDS repeats the same six in the same order as
             * an independent array.
             */
            public static final String[] mediaCommands = new String[] {
                    "next", "pause", "previous", "toggle", "stop", "play" };

            /**
             * Six audio stream names; STREAM_NAMES and streamNames repeat them in the same order
             * as independent arrays.
             */
            public static final String[] STREAM_TYPES = new String[] {
                    "call", "system", "ringer", "media", "alarm", "notification" };

                    public static final String[] keyNames = new String[]    {
                            "back", "call",   "camera", "endcall",  "menu",  "volup", "voldown", "search" };

            public static final String[] dpadKeys = new String[] {
                    "up", "down", "left", "right", "press" };

            /**
             * Rotation angles as text, returned unchanged by getChoices for argument 1 of code 191
             * (rotate image), so the choice at position 2 is "135".
             */
            public static final String[] rotationAngles = new String[] { "45", "90", "135", "180" };

    /**
     * Maps each category code to its label string resource. Its key set defines the categories:
     * the static block creates category lists only for these keys, and getResourceLabel looks
     * labels up here by category code.
     */
    public static final Map<Integer, Integer> categoryStringIds = new HashMap<Integer, Integer>();

    /**
     * codecIds, AUDIO_CODECS and codecNames all have three entries.
     */
    public static final int[] codecIds = new int[] { 1, 2, 3 };
    public static final String[] AUDIO_CODECS = new String[] { "amrn", "amrw", "aac" };

    /**
     * Five encoder ids that line up position by position with OUTPUT_FORMAT_NAMES and
     * FILE_EXTENSIONS, which also have five entries; positions 2 and 4 both hold 3, matching the
     * repeated "AMR Narrowband" and "amr" at those positions.
     */
    public static final int[] encoderIds = new int[] { 2, 1, 3, 4, 3 };

    /**
     * Five display names for recording output formats, returned as they are by getChoices for
     * argument 4 of code 455; RECORD_FORMAT_NAMES repeats the same five names.
     */
    public static final String[] OUTPUT_FORMAT_NAMES = new String[] {
            "MP4", "3GPP", "AMR Narrowband", "AMR Wideband", "AMR Narrowband" };

    /**
     * Four short format keys; unlike the five-entry arrays around it there is no repeated last
     * entry, so its positions match only the first four of theirs.
     */
    public static final String[] formatNames = new String[] {
            "mp4", "3gpp", "amrn", "amrw" };

    /**
     * File extensions parallel to encoderIds and OUTPUT_FORMAT_NAMES; OUTPUT_FORMAT_EXTENSIONS and
     * outputFormatNames repeat the same five values.
     */
    public static final String[] FILE_EXTENSIONS = new String[] {
            "mp4", "3gp", "amr", "awb", "amr" };

    /**
     * Five audio source keywords; audioSourceNames holds the same values in the same order.
     */
    public static final String[] AUDIO_SOURCES = new String[] {
            "def", "mic", "callout", "callin", "call" };

    /**
     * Read by mappedColumn, which indexes this array with its code argument, so valid codes are 0
     * to 3: mappedColumn(1, x) returns 2 and mappedColumn(3, x) returns 8.
     */
    private static final int[]  mapIndexes = new int[] { 1,    2,    0,  8 };

    private static final int[]  colorValues = new int[] {0xffff0000,  0xff00ff00,   0xff0000ff, 0xffffff00,   0xff00ffff,
            0xffff00ff,    0xffffa500,    0xffff69b4,  0xffffffff };

    /**
     * Action codes tested by isTypeCode; in the action table these are Wait (30), Wait Until (35)
     * and the query-action entry (134).
     */
    private static final int[]  codes = new int[] { 30, 35, 134 };

    /**
     * One definition shared by every code of 1000 or above, which getSpec returns instead of a
     * table lookup, so all such codes report the same four arguments and category 100. Its timeout
     * argument uses the "min:max:default" spec form, here 0 up to CodeRegistry.timeoutSeconds()
     * with default 0; that call runs once during class initialisation and the resulting text is
     * fixed from then on.
     */
    private static final ActionDefinition CUSTOM_SPEC = new ActionDefinition(1000, -1, 100, 4, "plugin", new Object[] {
            5,    R.string.pl_configuration,    "",    0,    1,    1,
            R.string.pl_package,    "",    0,    0,    1,
            R.string.pl_name,       "",    0,    0,    0,
            R.string.pl_timeout_seconds,    "0:" + CodeRegistry.timeoutSeconds() + ":0",    0,    0 });

    /**
     * Built by getActions during class initialisation. CUSTOM_SPEC above already exists at that
     * point, and the static block below indexes this array only after all the map fields declared
     * before it have been created.
     */
    private static final ActionDefinition[] specs = getActions();
    /**
     * Category code to icon theme attribute, filled in the static block and read through
     * getMappedCode, which gives -1 for a key it lacks.
     */
    private static final Map<Integer, Integer>  codeToValue = new HashMap<Integer, Integer>();

    /**
     * Action code to system setting name, read by getCodeName; its size is also compared at class
     * load with the count of visible, non-deprecated actions.
     */
    private static final Map<Integer, String>   codeToName = new HashMap<Integer, String>();
    /**
     * Action code to the intent action, or for 251 and 257 the settings class name, that opens a
     * settings screen; refreshUnavailable resolves each entry and marks the code unavailable when
     * nothing handles it.
     */
    private static final Map<Integer, String>   codeToLabel = new HashMap<Integer, String>();

    /**
     * Volume action code to the stream type that refreshUnavailable passes to
     * AudioManager.getStreamVolume; its key set also defines which codes isLevelAction accepts,
     * and getCodeValue returns the value or -1.
     */
    private static final Map<Integer, Integer>  codeToIntValue = new HashMap<Integer, Integer>();

    /**
     * Labels returned by getChoices for argument 3 of code 455; three entries, matching codecIds
     * and AUDIO_CODECS position by position.
     */
    private static final String[] codecNames = { "AMR Narrowband",  "AMR Wideband", "AAC" };

    /**
     * Six effect keys in the same order as the six labels getChoices returns for argument 0 of
     * code 185 (black and white, enhance blue, green and red, greyscale, set alpha).
     */
    public static String[] colorEffects = {"bw", "eblue", "egreen", "ered", "grey", "alpha"};
    /**
     * Eight white balance keys; getChoices returns whiteBalanceLabels for argument 7 of code 101,
     * so a choice position indexes both arrays.
     */
    public static String[] whiteBalanceModes = {
            "auto", "cloudy-daylight","daylight", "fluorescent", "incandescent", "shade", "twilight", "warm-fluorescent" };
    /**
     * This has one label per entry of whiteBalanceModes, in the same order, eight entries each.
     */
    public static int[] whiteBalanceLabels = new int[]{R.string.ml_auto, R.string.ml_cloudy,  R.string.ml_daylight, R.string.ml_flourescent,
            R.string.ml_incandescent, R.string.ml_shade, R.string.ml_twilight, R.string.ml_warm_flourescent };
    public static String[] flashModes = new String[] { "auto", "off",  "on", "red-eye", "torch" };

    /**
     * Six focus keys matching focusModeLabels position by position; getChoices returns those
     * labels for argument 9 of code 101.
     */
    public static String[] focusModes = new String[] { "auto", "fixed", "macro", "infinity",  "edof", "continuous-picture" };
    public static int[] focusModeLabels = new int[] { R.string.ml_auto, R.string.ml_fixed, R.string.pl_focus_macro, R.string.word_infinity,
            R.string.pl_edof, R.string.pl_continuous};

    /**
     * This matches flashModes position by position, five entries each.
     */
    public static int[] flashLabels = new  int[] { R.string.ml_auto, R.string.word_off, R.string.word_on, R.string.ml_red_eye,
            R.string.an_torch };

    /**
     * Sixteen scene mode keys matching the sixteen sceneModeLabels in order; getChoices offers
     * those labels for argument 6 of code 101.
     */
    public static String[] sceneModes = new String[] { "auto", "action", "barcode", "beach", "candlelight", "fireworks", "landscape",
            "night", "night-portrait", "party", "portrait", "snow", "sports", "steady-photo", "sunset", "theatre" };
    public static int[]  sceneModeLabels = new int[]  { R.string.ml_auto, R.string.word_action, R.string.ml_barcode,
            R.string.ml_beach, R.string.ml_candlelight, R.string.ml_fireworks, R.string.ml_landscape, R.string.ml_night,
            R.string.ml_night_portrait, R.string.ml_party, R.string.ml_portrait, R.string.ml_snow, R.string.ml_sports,
            R.string.ml_steady, R.string.ml_sunset, R.string.ml_theatre };

    public static String[] conversionFunctions = new String[] { "byteToKbyte",
            "byteToMbyte", "byteToGbyte", "datetimeToSec",
            "secToDatetime", "secToDatetimeM","secToDatetimeL", "htmlToText",
            "celsToFahr", "fahrToCels",
            "centToInch", "inchToCent",
            "metreToFeet","feetToMetre",
            "kgToPound","poundToKg",
            "kmToMile","mileToKm",
            "urlDecode","urlEncode",
            "binToDec","decToBin","hexToDec","decToHex",
            "base64encode","base64decode",
            "toMd5","toSha1",
            "toLowerCase","toUpperCase","toUpperCaseFirst"
    };

    /**
     * Three labels offered for argument 0 of code 667, the SQL query mode; the OutputFormat enum
     * lists Raw, Formatted and TableURIFormatted in the same order.
     */
    private static int[]  sqlOutputLabels = new int[] { R.string.ml_raw, R.string.ml_formatted, R.string.ml_uri_formatted };
    /**
     * Labels for argument 0 of code 175: normal, battery saver and toggle; PowerMode has constants
     * for the first two positions.
     */
    private static int[]  powerModeLabels = new int[] {R.string.ml_format_normal, R.string.ml_battery_saver, R.string.verb_toggle};

    /**
     * Five labels returned by getLabels and by getChoices for argument 0 of code 165 (cancel alarm
     * mode), in the same order as the five AlarmDisableMode constants.
     */
    private static int[]  disableLabels = new int[] {R.string.ml_snooze, R.string.ml_disable_current,
            R.string.ml_disable_by_label, R.string.ml_disable_by_time, R.string.ml_disable_any };

    /**
     * Codes this device cannot run. It stays null until refreshUnavailable runs; while null,
     * isAvailable reports every code as available and checkAvailability does nothing. The
     * synchronized methods read and change it under the class lock.
     */
    private static Set<Integer> actionCodeSet = null;

    /**
     * Every code in specs in table order, including codes whose category has no list; writeActions
     * and writeMissingActions iterate it.
     */
    private static List<Integer> allActionCodes = new ArrayList<Integer> ();
    /**
     * Category codes taken from the key set of categoryStringIds, so their initial order is the
     * unspecified HashMap iteration order until sortSceneGroups reorders them. codeAtIndex,
     * findIndexOfCode, getOptionCode and getOptionCount all address categories by position in this
     * list.
     */
    private static List<Integer> categoryCodes =  new ArrayList<Integer> ();

    /**
     * Action code to its position in specs; when a code occurs more than once in specs the last
     * occurrence wins, because put replaces the earlier value.
     */
    private static Map<Integer, Integer> codeToIndex = new HashMap<Integer, Integer> ();

    /**
     * Category code to all its action codes in table order; categoryToVisibleActions and
     * categoryToHiddenActions split the same codes by isVisible(). A code whose category is not a
     * key of categoryStringIds appears in none of the three.
     */
    private static Map<Integer, List<Integer>> categoryToCodes = new HashMap<Integer, List<Integer>> ();

    private static Map<Integer, List<Integer>> categoryToVisibleActions = new HashMap<Integer, List<Integer>> ();
    private static Map<Integer, List<Integer>> categoryToHiddenActions = new HashMap<Integer, List<Integer>> ();

    /**
     * Localised action names parallel to specs; null until initActionNames runs, so
     * getDisplayName, getCodeByName, getAvailableNames, getOptions and addActions depend on that
     * call having happened.
     */
    private static String[] actionNames = null;
    /**
     * Intent category strings read by getLabel; position 0 holds null, so getLabel(0) yields no
     * category.
     */
    private static  String[] intentCategories = new String[] { null,
            "android.intent.category.DEFAULT",  "android.intent.category.ALTERNATIVE",
            "android.intent.category.BROWSABLE", "android.intent.category.CAR_DOCK",
            "android.intent.category.DESK_DOCK", "android.intent.category.HOME",
            "android.intent.category.INFO", "android.intent.category.LAUNCHER",
            "android.intent.category.PREFERENCE", "android.intent.category.SELECTED_ALTERNATIVE",
            "android.intent.category.TAB", "android.intent.category.TEST",  "com.google.intent.category.CARDBOARD"
    };

    /**
     * Set once the overlay, GPS and camera checks in checkAvailability have run, after which
     * checkAvailability skips those checks; refreshUnavailable leaves these flags as they are.
     */
    private static boolean gpsChecked = false;
    private static boolean cameraChecked = false;
    private static boolean overlayChecked = false;

    static {
        // Twenty-three category codes. 140 is the category of the deprecated entries in the action
        // table, and 100 is the one that getOptionCode and getOptionCount serve from CodeRegistry
        // instead of these lists.
        categoryStringIds.put(10, R.string.cn_alert);
        categoryStringIds.put(35, R.string.pl_code);
        categoryStringIds.put(15, R.string.cn_app);
        categoryStringIds.put(20, R.string.cn_audio);
        categoryStringIds.put(30, R.string.cn_dialog);
        categoryStringIds.put(40, R.string.cn_display);
        categoryStringIds.put(50, R.string.cn_file);
        categoryStringIds.put(51, R.string.cn_google_drive);
        categoryStringIds.put(52, R.string.cn_image);
        categoryStringIds.put(55, R.string.cn_input);
        categoryStringIds.put(60, R.string.pl_location);
        categoryStringIds.put(65, R.string.cn_media);
        categoryStringIds.put(80, R.string.cn_net);
        categoryStringIds.put(90, R.string.cn_phone);
        categoryStringIds.put(100, R.string.cn_plugin);
        categoryStringIds.put(102, R.string.cn_scene);
        categoryStringIds.put(104, R.string.cn_system);
        categoryStringIds.put(105, R.string.cn_task_control);
        categoryStringIds.put(110, R.string.cn_tasker);
        categoryStringIds.put(120, R.string.cn_variable);
        categoryStringIds.put(125, R.string.cn_zoom);
        categoryStringIds.put(130, R.string.cn_third_party);
        categoryStringIds.put(140, R.string.blank);

        // category icons
        codeToValue.put(10, R.attr.iconAlert);
        codeToValue.put(15, R.attr.iconContextApp);
        codeToValue.put(20, R.attr.iconAudio);
        codeToValue.put(30, R.attr.iconProperties);
        codeToValue.put(40, R.attr.iconDisplay);
        codeToValue.put(50, R.attr.iconDir);
        codeToValue.put(51, R.attr.iconGoogleDrive);
        codeToValue.put(52, R.attr.iconCrop);
        codeToValue.put(55, R.attr.iconMouse);
        codeToValue.put(60, R.attr.iconContextLoc);
        codeToValue.put(65, R.attr.iconCamera);
        codeToValue.put(80, R.attr.iconNetwork);
        codeToValue.put(90, R.attr.iconPhone);
        codeToValue.put(100, R.attr.iconPlugin);
        codeToValue.put(102, R.attr.iconPicture);
        codeToValue.put(35, R.attr.iconScript);
        codeToValue.put(104, R.attr.iconAndroid);
        codeToValue.put(105, R.attr.iconTask);
        codeToValue.put(110, R.attr.iconAction);
        codeToValue.put(120, R.attr.iconVariable);
        codeToValue.put(125, R.attr.iconAppZoom);
        codeToValue.put(130, R.attr.iconThirdParty);
        codeToValue.put(140, R.attr.iconRemove);

        // android system setting names by action code
        codeToName.put(808, "screen_brightness_mode");
        codeToName.put(810, "screen_brightness");
        codeToName.put(333, "airplane_mode_on");
        codeToName.put(822, "accelerometer_rotation");
        codeToName.put(136, "sound_effects_enabled");
        codeToName.put(177, "haptic_feedback_enabled");
        codeToName.put(812, "screen_off_timeout");
        codeToName.put(820, "stay_on_while_plugged_in");
        codeToName.put(427, "wifi_sleep_policy");
        codeToName.put(259, "notification_light_pulse");

        // settings screen intent actions by action code
        codeToLabel.put(200, "android.settings.SETTINGS");
        codeToLabel.put(236, "android.settings.ACCESSIBILITY_SETTINGS");
        codeToLabel.put(199, "android.settings.ADD_ACCOUNT_SETTINGS");
        codeToLabel.put(201, "android.settings.AIRPLANE_MODE_SETTINGS");
        codeToLabel.put(202, "android.settings.APN_SETTINGS");
        codeToLabel.put(216, "android.settings.APPLICATION_SETTINGS");
        codeToLabel.put(251, "com.android.settings.BatteryInfo");
        codeToLabel.put(205, "android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        codeToLabel.put(198, "android.settings.DEVICE_INFO_SETTINGS");
        codeToLabel.put(959, "android.settings.DREAM_SETTINGS");
        codeToLabel.put(218, "android.settings.BLUETOOTH_SETTINGS");
        codeToLabel.put(220, "android.settings.DATA_ROAMING_SETTINGS");
        codeToLabel.put(203, "android.settings.DATE_SETTINGS");
        codeToLabel.put(197, "android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        codeToLabel.put(222, "android.settings.DISPLAY_SETTINGS");
        codeToLabel.put(210, "android.settings.INPUT_METHOD_SETTINGS");
        codeToLabel.put(204, "android.settings.INTERNAL_STORAGE_SETTINGS");
        codeToLabel.put(224, "android.settings.LOCALE_SETTINGS");
        codeToLabel.put(208, "android.settings.LOCATION_SOURCE_SETTINGS");
        codeToLabel.put(226, "android.settings.MANAGE_APPLICATIONS_SETTINGS");
        codeToLabel.put(227, "android.settings.MEMORY_CARD_SETTINGS");
        codeToLabel.put(228, "android.settings.NETWORK_OPERATOR_SETTINGS");
        codeToLabel.put(237, "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        codeToLabel.put(956, "android.settings.NFC_SETTINGS");
        codeToLabel.put(958, "android.settings.NFC_PAYMENT_SETTINGS");
        codeToLabel.put(957, "android.settings.NFCSHARING_SETTINGS");
        codeToLabel.put(257, "com.android.settings.fuelgauge.PowerUsageSummary");
        codeToLabel.put(238, "android.settings.PRIVACY_SETTINGS");
        codeToLabel.put(239, "android.settings.ACTION_PRINT_SETTINGS");
        codeToLabel.put(229, "android.settings.QUICK_LAUNCH_SETTINGS");
        codeToLabel.put(231, "android.search.action.SEARCH_SETTINGS");
        codeToLabel.put(230, "android.settings.SECURITY_SETTINGS");
        codeToLabel.put(232, "android.settings.SOUND_SETTINGS");
        codeToLabel.put(211, "android.settings.SYNC_SETTINGS");
        codeToLabel.put(234, "android.settings.USER_DICTIONARY_SETTINGS");
        codeToLabel.put(212, "android.settings.WIFI_IP_SETTINGS");
        codeToLabel.put(206, "android.settings.WIFI_SETTINGS");
        codeToLabel.put(214, "android.settings.WIRELESS_SETTINGS");

        // The keys are the volume actions of the table: alarm (303), ringer (304), notification
        // (305), call (306), music (307), system (308), DTMF (309) and Bluetooth voice (311); each
        // value is the stream type refreshUnavailable tests.
        codeToIntValue.put(307, 3);
        codeToIntValue.put(304, 2);
        codeToIntValue.put(308, 1);
        codeToIntValue.put(306, 0);
        codeToIntValue.put(309, 8);
        codeToIntValue.put(305, 5);
        codeToIntValue.put(303, 4);
        codeToIntValue.put(311, 6);

        // Each category gets three empty lists before the spec loop, so the loop can append for
        // any known category without creating lists.
        for (Integer category : categoryStringIds.keySet()) {
            categoryCodes.add(category);
            categoryToCodes.put(category, new ArrayList<Integer>());
            categoryToVisibleActions.put(category, new ArrayList<Integer>());
            categoryToHiddenActions.put(category, new ArrayList<Integer>());
        }

        // index every action spec and sort it into its category lists
        int visibleCount = 0;
        // Indexes every spec and files its code under its category. A spec whose category has no
        // list still lands in codeToIndex and allActionCodes but in no category list; a visible
        // spec goes into the visible list even when deprecated, and only the count skips
        // deprecated ones.
        for (int i = 0; i < specs.length; i++) {
            ActionDefinition spec = specs[i];
            codeToIndex.put(spec.code, i);
            allActionCodes.add(Integer.valueOf(spec.code));
            List<Integer> list = categoryToCodes.get(spec.categoryCode);
            if (list != null) {
                list.add(Integer.valueOf(spec.code));
                if (spec.isVisible()) {
                    if (!spec.isDeprecated()) {
                        visibleCount++;
                    }
                    categoryToVisibleActions.get(spec.categoryCode).add(Integer.valueOf(spec.code));
                } else {
                    categoryToHiddenActions.get(spec.categoryCode).add(Integer.valueOf(spec.code));
                }
            }
        }
        // Only logs; class loading continues whatever the counts. With codeToName holding ten
        // names, any visible non-deprecated count other than ten writes the warning.
        if (visibleCount != codeToName.size()) {
            AppLog.warning("ActionSpecs", "fewer android setting strings defined than settings action codes");
        }
    }


    /**
     * The same five names as OUTPUT_FORMAT_NAMES, held in a separate array.
     */
    public static final String[] RECORD_FORMAT_NAMES = {"MP4", "3GPP", "AMR Narrowband", "AMR Wideband", "AMR Narrowband"};

    /**
     * Returns a new array on every call: extra specs first, then registry specs, then the built-in
     * table below. Each argument's five values are a type number, a label resource, spec text and
     * two ints; numeric spec text such as "1:600:30" reads as min, max and default (see
     * hasIntDefault). Category 140 entries are the deprecated ones, and the argument positions
     * here are the indexes that getChoices, getUnit, getSceneArgIndex and the scene setup methods
     * use.
     */
    public static final ActionDefinition[] getActions() {
        // Each entry: code, name, two ints and a key string, then five values per parameter.
        ActionDefinition[] actions = {
                new ActionDefinition(115, R.string.an_test, 140, 4, "deprecated",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_data, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 0),
                new ActionDefinition(411, R.string.word_deprecated, 140, 0, "deprecated",
                        1, R.string.word_deprecated, "s:4", 0, 0),
                new ActionDefinition(151, R.string.word_deprecated, 140, 0, "deprecated",
                        3, R.string.word_deprecated, "", 0, 0,
                        3, R.string.word_deprecated, "", 0, 0,
                        3, R.string.word_deprecated, "", 0, 0),
                new ActionDefinition(594, R.string.word_deprecated, 140, 0, "deprecated"),
                new ActionDefinition(876, R.string.word_deprecated, 140, 0, "deprecated"),
                new ActionDefinition(500, R.string.word_deprecated, 140, 0, "deprecated"),
                new ActionDefinition(510, R.string.word_deprecated, 140, 0, "deprecated"),
                new ActionDefinition(520, R.string.word_deprecated, 140, 0, "deprecated"),
                new ActionDefinition(777, R.string.word_deprecated, 140, 0, "deprecated"),
                new ActionDefinition(540, R.string.word_deprecated, 140, 0, "deprecated"),
                new ActionDefinition(530, R.string.word_deprecated, 140, 0, "deprecated"),
                new ActionDefinition(696, R.string.word_deprecated, 140, 0, "deprecated"),
                new ActionDefinition(557, R.string.word_deprecated, 140, 0, "deprecated"),
                new ActionDefinition(548, R.string.an_flash, 10, 0, "flash",
                        1, R.string.pl_text, "s:4", 0, 1,
                        3, R.string.pl_long, "", 0, 0),
                new ActionDefinition(343, R.string.an_test_media, 65, 4, "test_media",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_data, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 1),
                new ActionDefinition(156, R.string.an_midi_play, 65, 0, "midi_play",
                        0, R.string.pl_format, "", 0, 0,
                        0, R.string.pl_locality, "", 0, 0,
                        0, R.string.pl_beat_ms, "100:1000:300", 0, 0,
                        1, R.string.pl_score, "score:3", 0, 1),
                new ActionDefinition(523, R.string.an_notify_plain, 10, 0, "notification",
                        1, R.string.pl_title, "w:1", 0, 1,
                        1, R.string.pl_text, "s:3:?", 0, 0,
                        4, R.string.pl_icon, "", 0, 0,
                        0, R.string.pl_number, "0:99", 0, 0,
                        3, R.string.pl_permanent, "", 0, 0,
                        0, R.string.pl_priority, "1:5:3", 0, 0,
                        3, R.string.pl_repeat_alert, "", 0, 0,
                        0, R.string.pl_led_colour, "", 0, 0,
                        0, R.string.pl_led_rate, "0:1000:0", 0, 0,
                        1, R.string.pl_sound_file, "f:2:?", 0, 0,
                        1, R.string.pl_vibration_pattern, "v:4:?", 0, 0,
                        1, R.string.pl_category, "notcatoreo:1:?", 0, 0),
                new ActionDefinition(525, R.string.an_notify_led, 10, 0, "notification_led",
                        1, R.string.pl_title, "w:1", 0, 1,
                        1, R.string.pl_text, "s:3:?", 0, 0,
                        4, R.string.pl_icon, "", 0, 0,
                        0, R.string.pl_number, "0:99", 0, 0,
                        0, R.string.pl_colour, "", 0, 0,
                        0, R.string.pl_rate, "1:1000:500", 0, 0,
                        0, R.string.pl_priority, "1:5:3", 0, 0,
                        3, R.string.pl_repeat_alert, "", 0, 0),
                new ActionDefinition(538, R.string.an_notify_sound_2, 10, 0, "notification_sound",
                        1, R.string.pl_title, "w:1", 0, 1,
                        1, R.string.pl_text, "s:3:?", 0, 0,
                        4, R.string.pl_icon, "", 0, 0,
                        0, R.string.pl_number, "0:99", 0, 0,
                        1, R.string.pl_sound_file, "f:2:?", 0, 0,
                        0, R.string.pl_priority, "1:5:3", 0, 0,
                        3, R.string.pl_repeat_alert, "", 0, 0),
                new ActionDefinition(536, R.string.an_notify_vibrate_2, 10, 0, "notification_vibrate",
                        1, R.string.pl_title, "w:1", 0, 1,
                        1, R.string.pl_text, "s:3:?", 0, 0,
                        4, R.string.pl_icon, "", 0, 0,
                        0, R.string.pl_number, "0:99", 0, 0,
                        1, R.string.pl_pattern, "v:4:?", 0, 0,
                        0, R.string.pl_priority, "1:5:3", 0, 0,
                        3, R.string.pl_repeat_alert, "", 0, 0),
                new ActionDefinition(551, R.string.an_menu, 10, 0, "menu",
                        1, R.string.pl_title, "w:1:?", 0, 1,
                        1, R.string.pl_background_image, "b:2:?", 0, 0,
                        1, R.string.pl_layout, "sname", 0, 0,
                        0, R.string.pl_timeout_seconds, "1:600:30", 0, 0,
                        3, R.string.pl_show_over_keyguard, "true", 0, 0),
                new ActionDefinition(779, R.string.an_cancel_notify, 10, 0, "cancel_notification",
                        1, R.string.pl_title, "w:1:?", 0, 1,
                        3, R.string.pl_warn_not_exist, "", 0, 0),
                new ActionDefinition(550, R.string.an_popup, 10, 0, "popup",
                        1, R.string.pl_title, "w:1:?", 0, 1,
                        1, R.string.pl_text, "s:5", 0, 1,
                        1, R.string.pl_background_image, "b:2:?", 0, 0,
                        1, R.string.pl_layout, "sname", 0, 0,
                        0, R.string.pl_timeout_seconds, "1:600:5", 0, 0,
                        3, R.string.pl_show_over_keyguard, "true", 0, 0),
                new ActionDefinition(941, R.string.an_html_popup, 10, 0, "html_popup",
                        1, R.string.pl_code, "s:12", 0, 1,
                        1, R.string.pl_layout, "sname", 0, 0,
                        0, R.string.pl_timeout_seconds, "1:600:5", 0, 0,
                        3, R.string.pl_show_over_keyguard, "true", 0, 0),
                new ActionDefinition(552, R.string.an_popup_task_buttons, 10, 0, "popup_task_buttons",
                        1, R.string.pl_text, "w:5:?", 0, 1,
                        0, R.string.pl_mode, "", 0, 0,
                        1, R.string.pl_task, "m:1:?", 0, 1,
                        1, R.string.pl_task, "m:1:?", 0, 1,
                        1, R.string.pl_task, "m:1:?", 0, 1,
                        1, R.string.pl_background_image, "b:2:?", 0, 0,
                        1, R.string.pl_layout, "sname", 0, 0,
                        0, R.string.pl_timeout_seconds, "1:600:10", 0, 0,
                        3, R.string.pl_show_over_keyguard, "true", 0, 0),
                new ActionDefinition(999, R.string.an_set_light, 10, 0, "set_light",
                        1, R.string.pl_set, "light:1", 0, 1,
                        0, R.string.pl_to, "0:255", 0, 1),
                new ActionDefinition(61, R.string.an_vibrate, 10, 4, "vibrate",
                        0, R.string.pl_time, "1:1000:200", 0, 1),
                new ActionDefinition(62, R.string.an_vibrate_pattern, 10, 4, "vibrate_pattern",
                        1, R.string.pl_pattern, "v:2", 0, 0),
                new ActionDefinition(344, R.string.an_test_app, 15, 4, "test_app",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_data, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 1),
                new ActionDefinition(815, R.string.an_list_apps, 15, 0, "list_apps",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_match, "t:1:?", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 1),
                new ActionDefinition(349, R.string.an_test_system, 104, 0, "test_system",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_data, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 1),
                new ActionDefinition(566, R.string.an_set_alarm, 104, 0, "set_alarm",
                        0, R.string.pl_hours, "0:23", 0, 1,
                        0, R.string.pl_minutes, "0:59", 0, 1,
                        1, R.string.pl_label, "t:1:?", 0, 0,
                        1, R.string.pl_sound, "rtn:1:?", 0, 1,
                        0, R.string.pl_vibrate, "", 0, 1,
                        3, R.string.pl_confirm, "", 0, 0),
                new ActionDefinition(165, R.string.an_cancel_alarm, 104, 0, "cancel_alarm",
                        0, R.string.pl_mode, "", 0, 1,
                        0, R.string.pl_hours, "0:23", 0, 0,
                        0, R.string.pl_minutes, "0:59", 0, 0,
                        1, R.string.pl_label, "t:1:?", 0, 0),
                new ActionDefinition(166, R.string.an_show_alarms, 104, 0, "show_alarms"),
                new ActionDefinition(543, R.string.an_start_timer, 104, 0, "start_timer",
                        0, R.string.pl_seconds, "1:86400:10", 0, 1,
                        1, R.string.pl_message, "t:1:?", 0, 0,
                        3, R.string.pl_show_ui, "", 0, 0),
                new ActionDefinition(567, R.string.an_calendar_insert, 15, 4, "calendar_insert",
                        1, R.string.pl_in_for_minutes, "t:1:?", 0, 0,
                        1, R.string.pl_calendar, "ccal:1", 1, 0,
                        1, R.string.pl_title, "ctit:1", 1, 0,
                        1, R.string.pl_description, "t:3:?", 0, 0,
                        1, R.string.pl_location, "cloc:1:?", 1, 0,
                        3, R.string.pl_available, "", 0, 0,
                        3, R.string.pl_all_day, "", 0, 0),
                new ActionDefinition(25, R.string.an_go_home, 15, 0, "go_home",
                        0, R.string.pl_page, "0:20", 0, 1),
                new ActionDefinition(18, R.string.an_kill_app, 15, 4, "kill_app",
                        2, R.string.pl_app, "", 0, 1,
                        3, R.string.pl_use_root, "", 0, 1),
                new ActionDefinition(20, R.string.an_load_app, 15, 4, "load_app",
                        2, R.string.pl_package_app_name, "", 0, 1,
                        1, R.string.pl_data, "t:5:?", 0, 1,
                        3, R.string.pl_exclude_from_recent_apps, "", 0, 0,
                        3, R.string.pl_start_new_copy, "", 0, 0),
                new ActionDefinition(119, R.string.an_open_map, 60, 4, "open_map",
                        0, R.string.pl_mode, "", 0, 1,
                        1, R.string.pl_address, "t:2:?", 0, 1,
                        1, R.string.pl_lat_long, "latlong:2:?", 0, 0,
                        0, R.string.pl_zoom, "1:23", 0, 0,
                        1, R.string.pl_label, "w:1:?", 0, 0),
                new ActionDefinition(303, R.string.an_volume_alarm, 20, 1, "alarm_volume",
                        0, R.string.pl_level, "0:255", 0, 1,
                        3, R.string.pl_display, "", 0, 0,
                        3, R.string.pl_sound, "", 0, 0),
                new ActionDefinition(311, R.string.an_volume_bt_voice, 20, 1, "bt_voice_volume",
                        0, R.string.pl_level, "0:255", 0, 1,
                        3, R.string.pl_display, "", 0, 0,
                        3, R.string.pl_sound, "", 0, 0),
                new ActionDefinition(309, R.string.an_volume_dtmf, 20, 1, "dtmf_volume",
                        0, R.string.pl_level, "0:255", 0, 1,
                        3, R.string.pl_display, "", 0, 0,
                        3, R.string.pl_sound, "", 0, 0),
                new ActionDefinition(177, R.string.an_haptic_feedback, 20, 2, "haptic_feedback",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(306, R.string.an_volume_call, 20, 1, "call_volume",
                        0, R.string.pl_level, "0:255", 0, 1,
                        3, R.string.pl_display, "", 0, 0,
                        3, R.string.pl_sound, "", 0, 0),
                new ActionDefinition(307, R.string.an_volume_music, 20, 1, "music_volume",
                        0, R.string.pl_level, "0:255", 0, 1,
                        3, R.string.pl_display, "", 0, 0,
                        3, R.string.pl_sound, "", 0, 0),
                new ActionDefinition(301, R.string.an_microphone_mute, 20, 1, "mic_mute",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(305, R.string.an_volume_notification, 20, 1, "notification_volume",
                        0, R.string.pl_level, "0:255", 0, 1,
                        3, R.string.pl_display, "", 0, 0,
                        3, R.string.pl_sound, "", 0, 0),
                new ActionDefinition(258, R.string.an_notification_vibrate, 20, 1, "system_notification_vibrate",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(304, R.string.an_volume_ringer, 20, 1, "ringer_volume",
                        0, R.string.pl_level, "0:255", 0, 1,
                        3, R.string.pl_display, "", 0, 0,
                        3, R.string.pl_sound, "", 0, 0),
                new ActionDefinition(256, R.string.an_ringer_vibrate, 20, 1, "ringer_vibrate",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(308, R.string.an_volume_system, 20, 1, "system_volume",
                        0, R.string.pl_level, "0:255", 0, 1,
                        3, R.string.pl_display, "", 0, 0,
                        3, R.string.pl_sound, "", 0, 0),
                new ActionDefinition(310, R.string.an_silent_mode, 20, 1, "silent_mode",
                        0, R.string.pl_mode, "", 0, 1),
                new ActionDefinition(136, R.string.an_sound_effects_enabled, 20, 2, "sound_effects",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(254, R.string.an_speakerphone_status, 20, 1, "speakerphone",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(235, R.string.an_custom_setting, 30, 4, "secure_setting",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_name, "sset:1", 0, 1,
                        1, R.string.pl_value, "t:1:?", 0, 1,
                        3, R.string.pl_use_root, "", 0, 0,
                        1, R.string.pl_read_setting_to, "uvar:1:?", 0, 0),
                new ActionDefinition(200, R.string.an_dialog_settings, 30, 0, null),
                new ActionDefinition(236, R.string.an_dialog_accessibility_settings, 30, 0, null),
                new ActionDefinition(199, R.string.an_dialog_add_account_settings, 30, 0, null),
                new ActionDefinition(201, R.string.an_dialog_airplane_mode_settings, 30, 0, null),
                new ActionDefinition(202, R.string.an_dialog_apn_settings, 30, 0, null),
                new ActionDefinition(216, R.string.an_dialog_application_settings, 30, 0, null,
                        1, R.string.pl_app, "pkgName:1:?", 0, 1),
                new ActionDefinition(251, R.string.an_dialog_battery_info_settings, 30, 0, "dialog_battery_info_settings"),
                new ActionDefinition(226, R.string.an_dialog_manage_application_settings, 30, 0, null),
                new ActionDefinition(218, R.string.an_dialog_bluetooth_settings, 30, 0, null),
                new ActionDefinition(203, R.string.an_dialog_date_settings, 30, 0, null),
                new ActionDefinition(197, R.string.an_dialog_developer_settings, 30, 0, null),
                new ActionDefinition(198, R.string.an_dialog_device_info_settings, 30, 0, null),
                new ActionDefinition(959, R.string.an_dialog_dream_settings, 30, 0, null),
                new ActionDefinition(234, R.string.an_dialog_user_dictionary_settings, 30, 0, null),
                new ActionDefinition(222, R.string.an_dialog_display_settings, 30, 0, null),
                new ActionDefinition(210, R.string.an_dialog_input_method_settings, 30, 0, null),
                new ActionDefinition(204, R.string.an_dialog_internal_storage_settings, 30, 0, null),
                new ActionDefinition(224, R.string.an_dialog_locale_settings, 30, 0, null),
                new ActionDefinition(208, R.string.an_dialog_location_source_settings, 30, 0, null),
                new ActionDefinition(227, R.string.an_dialog_memory_card_settings, 30, 0, null),
                new ActionDefinition(956, R.string.an_dialog_nfc_settings, 30, 0, null),
                new ActionDefinition(958, R.string.an_dialog_nfc_payment_settings, 30, 0, null),
                new ActionDefinition(957, R.string.an_dialog_nfc_sharing_settings, 30, 0, null),
                new ActionDefinition(228, R.string.an_dialog_network_operator_settings, 30, 0, null),
                new ActionDefinition(237, R.string.an_notification_listener_settings, 30, 0, null),
                new ActionDefinition(257, R.string.an_dialog_power_usage_settings, 30, 0, null),
                new ActionDefinition(238, R.string.an_dialog_privacy_settings, 30, 0, null),
                new ActionDefinition(239, R.string.an_dialog_print_settings, 30, 0, null),
                new ActionDefinition(229, R.string.an_dialog_quick_launch_settings, 30, 0, null),
                new ActionDefinition(230, R.string.an_dialog_security_settings, 30, 0, null),
                new ActionDefinition(220, R.string.an_dialog_roaming_settings, 30, 0, null),
                new ActionDefinition(231, R.string.an_dialog_search_settings, 30, 0, null),
                new ActionDefinition(232, R.string.an_dialog_sound_settings, 30, 0, null),
                new ActionDefinition(211, R.string.an_dialog_sync_settings, 30, 0, null),
                new ActionDefinition(206, R.string.an_dialog_wifi_settings, 30, 0, null),
                new ActionDefinition(212, R.string.an_dialog_wifi_ip_settings, 30, 0, null),
                new ActionDefinition(214, R.string.an_dialog_wireless_settings, 30, 0, null),
                new ActionDefinition(348, R.string.an_test_display, 40, 0, "test_display",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_data, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 1),
                new ActionDefinition(808, R.string.an_screen_brightness_auto, 40, 2, "screen_brightness_auto",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(150, R.string.an_keyguard_enabled, 40, 1, "keyguard",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(15, R.string.an_lock, 40, 0, "lock",
                        1, R.string.pl_title, "w:1:?", 0, 1,
                        1, R.string.pl_code, "cv:1", 0, 0,
                        3, R.string.pl_allow_cancel, "", 0, 0,
                        3, R.string.pl_remember_till_off, "", 0, 0,
                        3, R.string.pl_full_screen, "", 0, 0,
                        1, R.string.pl_background_image, "b:2:?", 0, 0,
                        1, R.string.pl_layout, "sname", 0, 0),
                new ActionDefinition(16, R.string.an_system_lock, 40, 0, "system_lock"),
                new ActionDefinition(810, R.string.an_screen_brightness, 40, 2, "screen_brightness",
                        0, R.string.pl_level, "0:255:128", 0, 1,
                        3, R.string.pl_disable_safeguard, "", 0, 0,
                        3, R.string.pl_ignore_current_level, "", 0, 0,
                        3, R.string.pl_immediate_effect, "true", 0, 0),
                new ActionDefinition(812, R.string.an_screen_off_timeout, 40, 2, "screen_timeout",
                        0, R.string.pl_secs, "0:59", 0, 1,
                        0, R.string.pl_mins, "0:59", 0, 1,
                        0, R.string.pl_hours, "0:23", 0, 1),
                new ActionDefinition(822, R.string.an_accelerometer_rotation, 40, 2, "accelerometer",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(109, R.string.an_set_wallpaper, 40, 5, "set_wallpaper",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_image, "b:2:?", 0, 1,
                        3, R.string.ml_anim_scale, "", 0, 1,
                        3, R.string.word_crop, "", 0, 1),
                new ActionDefinition(512, R.string.an_status_bar, 40, 0, "status_bar",
                        0, R.string.pl_set, "", 0, 1),
                new ActionDefinition(988, R.string.an_car_mode, 40, 1, "car_mode",
                        3, R.string.pl_set, "", 0, 1,
                        3, R.string.an_go_home, "", 0, 0),
                new ActionDefinition(989, R.string.an_night_mode, 40, 1, "night_mode",
                        0, R.string.pl_mode, "", 0, 1),
                new ActionDefinition(342, R.string.an_test_file, 50, 4, "test_file",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_data, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 1,
                        3, R.string.pl_use_root, "", 0, 0),
                new ActionDefinition(900, R.string.an_browse_files, 50, 0, "browse_files",
                        1, R.string.pl_dir, "d:2:?", 0, 1,
                        1, R.string.pl_match, "t:1:?", 0, 1,
                        3, R.string.pl_show_hidden, "", 0, 1),
                new ActionDefinition(412, R.string.an_list_files, 50, 4, "list_files",
                        1, R.string.pl_dir, "d:2", 0, 1,
                        1, R.string.pl_match, "t:1:?", 0, 0,
                        3, R.string.pl_show_hidden, "", 0, 0,
                        3, R.string.pl_use_root, "", 0, 0,
                        0, R.string.dt_sort_select, "", 0, 0,
                        1, R.string.pl_variable, "uvar:1", 0, 1),
                new ActionDefinition(409, R.string.an_make_dir, 50, 4, "make_dir",
                        1, R.string.pl_dir, "d:2", 0, 1,
                        3, R.string.pl_create_all, "", 0, 0,
                        3, R.string.pl_use_root, "", 0, 0),
                new ActionDefinition(408, R.string.an_delete_dir, 50, 4, "delete_dir",
                        1, R.string.pl_dir, "d:2", 0, 1,
                        3, R.string.pl_recurse, "", 0, 0,
                        3, R.string.pl_use_root, "", 0, 0),
                new ActionDefinition(405, R.string.an_copy_dir, 50, 4, "copy_dir",
                        1, R.string.pl_from, "f:2", 0, 1,
                        1, R.string.pl_to, "d:2", 0, 1,
                        3, R.string.pl_use_root, "", 0, 0),
                new ActionDefinition(404, R.string.an_copy_file, 50, 4, "copy_file",
                        1, R.string.pl_from, "f:2", 0, 1,
                        1, R.string.pl_to, "d:2", 0, 1,
                        3, R.string.pl_use_root, "", 0, 0),
                new ActionDefinition(406, R.string.an_delete_file, 50, 4, "delete_file",
                        1, R.string.pl_file, "f:2", 0, 1,
                        0, R.string.pl_shred_level, "0:10:0", 0, 0,
                        3, R.string.pl_use_root, "", 0, 0),
                new ActionDefinition(400, R.string.an_move_file, 50, 4, "move_file",
                        1, R.string.pl_from, "f:2", 0, 1,
                        1, R.string.pl_to, "d:2", 0, 1,
                        3, R.string.pl_use_root, "", 0, 0),
                new ActionDefinition(102, R.string.an_view_file, 50, 4, "view_file",
                        1, R.string.pl_file, "f:2", 0, 1,
                        1, R.string.pl_mime_type, "mime:1:?", 0, 1),
                new ActionDefinition(376, R.string.an_share_file, 50, 4, "share_file",
                        1, R.string.pl_file, "f:2", 0, 1,
                        1, R.string.pl_mime_type, "mime:1:?", 0, 1,
                        3, R.string.pl_use_chooser, "", 0, 0,
                        1, R.string.pl_chooser_title, "w:1:?", 0, 0),
                new ActionDefinition(417, R.string.an_read_file, 50, 4, "read_file",
                        1, R.string.pl_file, "f:2", 0, 1,
                        1, R.string.pl_to_var, "uvar:1", 0, 1),
                new ActionDefinition(776, R.string.an_read_binary, 50, 4, "read_binary",
                        1, R.string.pl_file, "f:2", 0, 1,
                        1, R.string.pl_to_var, "uvar:1", 0, 1),
                new ActionDefinition(775, R.string.an_write_binary, 50, 4, "write_binary",
                        1, R.string.pl_variable, "uvar:1", 0, 1,
                        1, R.string.pl_file, "f:2", 0, 1),
                new ActionDefinition(415, R.string.an_read_line, 50, 4, "read_file_part",
                        1, R.string.pl_file, "f:2", 0, 1,
                        1, R.string.pl_line, "var:1:?", 0, 1,
                        1, R.string.pl_to_var, "uvar:1", 0, 1),
                new ActionDefinition(416, R.string.an_read_para, 50, 4, "read_file_part",
                        1, R.string.pl_file, "f:2", 0, 1,
                        1, R.string.pl_para, "var:1:?", 0, 1,
                        1, R.string.pl_to_var, "uvar:1", 0, 1),
                new ActionDefinition(410, R.string.an_write_to_file, 50, 4, "write_file",
                        1, R.string.pl_file, "f:2", 0, 1,
                        1, R.string.pl_text, "t:5", 0, 0,
                        3, R.string.pl_append, "", 0, 1,
                        3, R.string.pl_add_newline, "true", 0, 0),
                new ActionDefinition(422, R.string.an_unzip_file, 50, 4, "unzip_file",
                        1, R.string.pl_file, "f:2", 0, 1,
                        3, R.string.pl_delete_zip, "", 0, 1),
                new ActionDefinition(420, R.string.an_zip_file, 50, 4, "zip_file",
                        1, R.string.pl_file, "f:2", 0, 1,
                        3, R.string.pl_delete_orig, "", 0, 1,
                        0, R.string.pl_level, "1:9:8", 0, 1,
                        1, R.string.pl_output_file, "f:1:?", 0, 1),
                new ActionDefinition(476, R.string.an_gunzip_file, 50, 4, "gunzip_file",
                        1, R.string.pl_file, "f:2", 0, 1,
                        3, R.string.pl_delete_zip, "", 0, 1),
                new ActionDefinition(475, R.string.an_gzip_file, 50, 4, "gzip_file",
                        1, R.string.pl_file, "f:2", 0, 1,
                        3, R.string.pl_delete_orig, "", 0, 1),
                new ActionDefinition(513, R.string.an_close_system_dialogs, 55, 0, "close_system_dialogs"),
                new ActionDefinition(703, R.string.an_button, 55, 4, "button",
                        0, R.string.pl_button, "", 0, 1),
                new ActionDefinition(701, R.string.an_dpad, 55, 4, "dpad",
                        0, R.string.pl_button, "", 0, 1,
                        0, R.string.pl_repeat_times, "1:10", 0, 1),
                new ActionDefinition(702, R.string.an_type, 55, 4, "type",
                        1, R.string.pl_text, "t:2", 0, 1,
                        0, R.string.pl_repeat_times, "1:10", 0, 1),
                new ActionDefinition(987, R.string.an_show_soft_keyboard, 55, 0, null),
                new ActionDefinition(904, R.string.an_voice_command, 55, 0, "voice_command"),
                new ActionDefinition(443, R.string.an_android_media_control, 65, 0, "android_media_control",
                        0, R.string.pl_cmd, "", 0, 1,
                        3, R.string.pl_simulate_media_button, "true", 0, 1,
                        2, R.string.pl_package_app_name, "", 0, 1,
                        3, R.string.pl_use_notification_if_available, "false", 0, 1),
                new ActionDefinition(189, R.string.an_crop_image, 52, 0, "crop_image",
                        0, R.string.pl_from_left, "0:100:0", 0, 0,
                        0, R.string.pl_from_right, "0:100:0", 0, 0,
                        0, R.string.pl_from_top, "0:100:0", 0, 0,
                        0, R.string.pl_from_bottom, "0:100:0", 0, 0),
                new ActionDefinition(190, R.string.an_flip_image, 52, 0, "flip_image",
                        0, R.string.pl_direction, "", 0, 1),
                new ActionDefinition(193, R.string.an_resize_image, 52, 0, "resize_image",
                        0, R.string.pl_width, "", 0, 1,
                        0, R.string.pl_height, "", 0, 1),
                new ActionDefinition(188, R.string.an_load_image, 52, 0, "load_image",
                        4, R.string.pl_source, "?", 0, 1,
                        0, R.string.pl_max_dimension, "10:99999", 0, 0,
                        3, R.string.pl_respect_exif_orientation, "", 0, 0),
                new ActionDefinition(185, R.string.an_filter_image, 52, 0, "filter_image",
                        0, R.string.pl_mode, "", 0, 1,
                        0, R.string.pl_value, "1:255:200", 0, 1),
                new ActionDefinition(187, R.string.an_save_image, 52, 0, "save_image",
                        1, R.string.pl_file, "f:2", 0, 1,
                        0, R.string.pl_image_quality, "1:100:85", 0, 0,
                        3, R.string.pl_delete_mem_after, "true", 0, 0),
                new ActionDefinition(191, R.string.an_rotate_image, 52, 0, "rotate_image",
                        0, R.string.pl_direction, "", 0, 1,
                        0, R.string.pl_degrees, "", 0, 1),
                new ActionDefinition(490, R.string.an_grab_media_button, 65, 0, "grab_media_button",
                        0, R.string.pl_action, "", 0, 1,
                        3, R.string.pl_use_new_api, "", 0, 0),
                new ActionDefinition(445, R.string.an_music_play, 65, 4, "music_play",
                        1, R.string.pl_file, "f:2", 0, 1,
                        0, R.string.pl_start, "0:300", 0, 1,
                        3, R.string.pl_loop, "", 0, 1,
                        0, R.string.pl_stream, "0:0:3", 0, 0,
                        3, R.string.pl_continue_task_immediately, "true", 0, 0),
                new ActionDefinition(447, R.string.an_music_play_dir, 65, 4, "music_play_dir",
                        1, R.string.pl_dir, "d:2", 0, 1,
                        3, R.string.pl_subdirs, "", 0, 1,
                        3, R.string.pl_audio_only, "", 0, 1,
                        3, R.string.pl_random, "", 0, 1,
                        3, R.string.pl_flash, "", 0, 0,
                        0, R.string.pl_maximum_tracks, "0:60", 0, 1),
                new ActionDefinition(451, R.string.an_music_forward, 65, 4, "music_forward",
                        0, R.string.pl_jump, "0:300:5", 0, 1),
                new ActionDefinition(453, R.string.an_music_back, 65, 4, "music_back",
                        0, R.string.pl_jump, "0:300:5", 0, 1),
                new ActionDefinition(449, R.string.an_music_stop, 65, 4, "music_stop",
                        3, R.string.pl_clear_dir, "", 0, 1),
                new ActionDefinition(171, R.string.an_beep, 10, 0, "beep",
                        0, R.string.pl_frequency, "20:16000:8000", 0, 1,
                        0, R.string.pl_duration, "1:10000:1000", 0, 1,
                        0, R.string.pl_amplitude, "1:100:50", 0, 0,
                        0, R.string.pl_stream, "0:0:3", 0, 0),
                new ActionDefinition(172, R.string.an_morse, 10, 0, "morse",
                        1, R.string.pl_text, "t:1", 0, 1,
                        0, R.string.pl_frequency, "20:16000:4000", 0, 1,
                        0, R.string.pl_speed, "1:100:80", 0, 1,
                        0, R.string.pl_amplitude, "1:100:50", 0, 0,
                        0, R.string.pl_stream, "0:0:3", 0, 0),
                new ActionDefinition(192, R.string.an_play_ringtone, 65, 0, "play_ringtone",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_sound, "rtn:1:?", 0, 1,
                        0, R.string.pl_stream, "0:0:4", 0, 0),
                new ActionDefinition(101, R.string.an_take_photo, 65, 4, "take_photo",
                        0, R.string.pl_camera, "", 0, 1,
                        1, R.string.pl_filename, "t:1", 0, 1,
                        0, R.string.pl_file_naming_mode, "", 0, 0,
                        3, R.string.pl_insert_in_gallery, "true", 0, 0,
                        3, R.string.pl_discrete, "", 0, 0,
                        1, R.string.pl_resolution, "psize:1:?", 0, 1,
                        0, R.string.pl_scene_mode, "", 0, 1,
                        0, R.string.pl_white_balance, "", 0, 1,
                        0, R.string.pl_flash_mode, "", 0, 1,
                        0, R.string.pl_focus_mode, "", 0, 1),
                new ActionDefinition(176, R.string.an_take_screenshot, 40, 4, "take_screenshot",
                        1, R.string.pl_file, "f:2", 0, 1,
                        3, R.string.pl_insert_in_gallery, "true", 0, 0),
                new ActionDefinition(455, R.string.an_sound_record, 65, 4, "sound_record",
                        1, R.string.pl_file, "f:2", 0, 1,
                        0, R.string.pl_source, "", 0, 1,
                        0, R.string.pl_maxsize, "0:500", 0, 0,
                        0, R.string.pl_codec, "", 0, 0,
                        0, R.string.pl_format, "", 0, 0),
                new ActionDefinition(657, R.string.an_sound_record_stop, 65, 4, "sound_record_stop"),
                new ActionDefinition(457, R.string.an_ringtone, 20, 1, "ringtone",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_sound, "rtn:1", 0, 1),
                new ActionDefinition(459, R.string.an_scan_card, 65, 0, "scan_card",
                        1, R.string.pl_file, "f:2:?", 0, 1),
                new ActionDefinition(877, R.string.an_send_intent, 104, 4, "send_intent",
                        1, R.string.pl_action, "t:1:?", 0, 1,
                        0, R.string.pl_cat, "", 0, 0,
                        1, R.string.pl_mime_type, "mime:1:?", 0, 0,
                        1, R.string.pl_data, "t:4:?", 0, 0,
                        1, R.string.pl_extra, "t:1:?", 0, 0,
                        1, R.string.pl_extra, "t:1:?", 0, 0,
                        1, R.string.pl_extra, "t:1:?", 0, 0,
                        1, R.string.pl_package, "t:1:?", 0, 1,
                        1, R.string.pl_class, "t:1:?", 0, 1,
                        0, R.string.pl_target, "", 0, 0),
                new ActionDefinition(901, R.string.an_stop_fix, 60, 0, "stop_fix",
                        0, R.string.pl_source, "", 0, 1),
                new ActionDefinition(902, R.string.an_get_fix, 60, 4, "get_fix",
                        0, R.string.pl_source, "", 0, 1,
                        0, R.string.pl_timeout_seconds, "10:240:100", 0, 1,
                        3, R.string.pl_continue_task_immediately, "", 0, 0,
                        3, R.string.pl_keep_tracking, "", 0, 0),
                new ActionDefinition(915, R.string.an_setcpu, 104, 5, "setcpu",
                        0, R.string.pl_cpu, "", 0, 1,
                        1, R.string.pl_governor, "cpug:1", 0, 1,
                        0, R.string.pl_min_freq, "", 0, 1,
                        0, R.string.pl_max_freq, "", 0, 1),
                new ActionDefinition(332, R.string.an_gps_status, 60, 5, "gps_status",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(59, R.string.an_reboot, 104, 4, "reboot",
                        0, R.string.pl_type, "", 0, 1),
                new ActionDefinition(112, R.string.an_run_script, 35, 4, "run_script",
                        1, R.string.pl_name, "r:1", 0, 1,
                        3, R.string.pl_terminal, "", 0, 0,
                        1, R.string.pl_pass_variables, "t:2:?", 0, 0),
                new ActionDefinition(667, R.string.an_sql_query, 50, 4, "sql_query",
                        0, R.string.pl_mode, "", 0, 1,
                        1, R.string.pl_file, "f:1", 0, 1,
                        1, R.string.pl_table, "t:1", 0, 1,
                        1, R.string.pl_columns, "t:1:?", 0, 1,
                        1, R.string.word_query, "t:5:?", 0, 1,
                        1, R.string.pl_selection_params, "t:3:?", 0, 0,
                        1, R.string.pl_order_by, "t:3:?", 0, 0,
                        1, R.string.pl_output_column_divider, "t:1:?", 0, 0,
                        1, R.string.pl_variable_array, "uvar:1", 0, 0,
                        3, R.string.pl_use_root, "", 0, 0),
                new ActionDefinition(664, R.string.an_java_func, 35, 4, "java_func",
                        1, R.string.an_return, "jp:1:?", 0, 0,
                        1, R.string.pl_class_or_object, "jc:1:?", 0, 1,
                        1, R.string.pl_function, "jfu:3", 0, 1,
                        1, R.string.pl_parameter_short, "jp:1:?", 0, 0,
                        1, R.string.pl_parameter_short, "jp:1:?", 0, 0,
                        1, R.string.pl_parameter_short, "jp:1:?", 0, 0,
                        1, R.string.pl_parameter_short, "jp:1:?", 0, 0,
                        1, R.string.pl_parameter_short, "jp:1:?", 0, 0,
                        1, R.string.pl_parameter_short, "jp:1:?", 0, 0,
                        1, R.string.pl_parameter_short, "jp:1:?", 0, 0),
                new ActionDefinition(665, R.string.an_java_object, 35, 0, "java_object",
                        0, R.string.pl_mode, "", 0, 1,
                        1, R.string.pl_name, "t:1:?", 0, 1),
                new ActionDefinition(123, R.string.an_run_shell, 35, 4, "run_shell",
                        1, R.string.pl_command, "adbsc:3", 0, 1,
                        0, R.string.pl_timeout_seconds, "0:120", 0, 0,
                        3, R.string.pl_use_root, "", 0, 0,
                        1, R.string.pl_store_output_in, "uvar:1:?", 0, 0,
                        1, R.string.pl_store_errors_in, "uvar:1:?", 0, 0,
                        1, R.string.pl_store_result_in, "uvar:1:?", 0, 0),
                new ActionDefinition(124, R.string.an_remount, 50, 0, "remount",
                        0, R.string.pl_path, "", 0, 1,
                        3, R.string.pl_writeable, "", 0, 1),
                new ActionDefinition(559, R.string.an_say, 10, 4, "say",
                        1, R.string.pl_text, "s:4", 0, 1,
                        1, R.string.pl_engine_voice, "l:1", 0, 1,
                        0, R.string.pl_stream, "0:0:3", 0, 0,
                        0, R.string.pl_pitch, "1:10:5", 0, 0,
                        0, R.string.pl_speed, "1:10:5", 0, 0,
                        3, R.string.pl_respect_audio_focus, "true", 0, 0,
                        3, R.string.word_network, "", 0, 0,
                        3, R.string.pl_continue_task_immediately, "", 0, 0),
                new ActionDefinition(699, R.string.an_say_to_file, 10, 4, "say",
                        1, R.string.pl_text, "s:4", 0, 1,
                        1, R.string.pl_engine_voice, "l:1", 0, 0,
                        1, R.string.pl_file, "d:2", 0, 1,
                        0, R.string.pl_pitch, "1:10:5", 0, 0,
                        0, R.string.pl_speed, "1:10:5", 0, 0,
                        3, R.string.word_network, "", 0, 0,
                        3, R.string.pl_continue_task_immediately, "", 0, 0),
                new ActionDefinition(697, R.string.an_shut_up, 10, 0, "shut_up"),
                new ActionDefinition(100, R.string.an_search, 104, 0, "search",
                        1, R.string.pl_for, "t:1", 0, 1,
                        3, R.string.pl_web_search, "", 0, 0),
                new ActionDefinition(161, R.string.an_set_app_shortcuts, 110, 0, "set_app_shortcuts",
                        1, R.string.pl_task, "m:1:?", 0, 1,
                        1, R.string.pl_task, "m:1:?", 0, 1,
                        1, R.string.pl_task, "m:1:?", 0, 1,
                        1, R.string.pl_task, "m:1:?", 0, 1),
                new ActionDefinition(162, R.string.an_set_quick_settings, 110, 0, "set_quick_setting",
                        0, R.string.pl_number, "", 0, 1,
                        1, R.string.pl_name, "m:1:?", 0, 1,
                        0, R.string.pl_status, "", 0, 1),
                new ActionDefinition(143, R.string.an_edit_scene, 110, 0, "edit_scene",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1:?", 0, 1),
                new ActionDefinition(142, R.string.an_edit_task, 110, 0, "edit_task",
                        1, R.string.pl_task, "m:1", 0, 1,
                        1, R.string.pl_action, "t:1:?", 0, 1),
                new ActionDefinition(147, R.string.an_show_tasker_prefs, 110, 0, "show_tasker_prefs",
                        0, R.string.pl_section, "", 0, 1),
                new ActionDefinition(148, R.string.an_show_tasker_runlog, 110, 0, null),
                new ActionDefinition(157, R.string.an_quick_setting_add, 104, 0, "quick_setting_add",
                        1, R.string.pl_label, "w:1", 0, 1,
                        4, R.string.pl_icon, "", 0, 0,
                        3, R.string.pl_collapse_panel_on_click, "true", 0, 0),
                new ActionDefinition(158, R.string.an_quick_setting_remove, 104, 0, "quick_setting_remove",
                        1, R.string.pl_label, "w:1", 0, 1),
                new ActionDefinition(105, R.string.an_set_clipboard, 104, 0, "set_clipboard",
                        1, R.string.pl_text, "t:5", 0, 1,
                        3, R.string.pl_add, "", 0, 0),
                new ActionDefinition(440, R.string.an_set_timezone, 104, 0, null,
                        1, R.string.pl_set_timezone_to, "tz:1", 0, 1),
                new ActionDefinition(173, R.string.an_network_access, 80, 1, "network_access",
                        0, R.string.pl_mode, "", 0, 1,
                        2, R.string.pl_package_app_name, "", 0, 1),
                new ActionDefinition(331, R.string.an_auto_sync, 80, 1, "auto_sync",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(294, R.string.an_bluetooth_status, 80, 5, "bluetooth_status",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(346, R.string.an_test_phone, 90, 4, "test_phone",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_data, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 1),
                new ActionDefinition(296, R.string.an_bluetooth_sco, 90, 1, "bluetooth_sco",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(295, R.string.an_bluetooth_name, 80, 1, "bluetooth_name",
                        1, R.string.pl_name, "t:1", 0, 1),
                new ActionDefinition(104, R.string.an_view_url, 80, 0, "view_url",
                        1, R.string.pl_url, "t:2", 0, 1),
                new ActionDefinition(125, R.string.an_email_compose, 80, 0, "email_compose",
                        1, R.string.pl_recipients, "t:2:?", 0, 1,
                        1, R.string.pl_subject, "w:2:?", 0, 1,
                        1, R.string.pl_message, "s:5:?", 0, 0),
                new ActionDefinition(118, R.string.an_http_get, 80, 4, "http_get",
                        1, R.string.pl_server_port, "t:1", 0, 1,
                        1, R.string.pl_path, "t:2:?", 0, 0,
                        1, R.string.pl_attributes, "t:3:?", 0, 0,
                        1, R.string.pl_cookies, "t:2:?", 0, 0,
                        1, R.string.pl_user_agent, "t:1:?", 0, 0,
                        0, R.string.pl_timeout, "1:120:10", 0, 0,
                        1, R.string.pl_mime_type, "mime:1:?", 0, 0,
                        1, R.string.pl_output_file, "f:2:?", 0, 0,
                        3, R.string.pl_trust_any_cert, "", 0, 0),
                new ActionDefinition(117, R.string.an_http_head, 80, 4, "http_head",
                        1, R.string.pl_server_port, "t:1", 0, 1,
                        1, R.string.pl_path, "t:2:?", 0, 0,
                        1, R.string.pl_attributes, "t:3:?", 0, 0,
                        1, R.string.pl_cookies, "t:2:?", 0, 0,
                        1, R.string.pl_user_agent, "t:1:?", 0, 0,
                        0, R.string.pl_timeout, "1:120:10", 0, 0,
                        3, R.string.pl_trust_any_cert, "", 0, 0),
                new ActionDefinition(116, R.string.an_http_post, 80, 4, "http_post",
                        1, R.string.pl_server_port, "t:1", 0, 1,
                        1, R.string.pl_path, "t:2:?", 0, 0,
                        1, R.string.pl_data_or_file, "f:3:?", 0, 0,
                        1, R.string.pl_cookies, "t:1:?", 0, 0,
                        1, R.string.pl_user_agent, "t:1:?", 0, 0,
                        0, R.string.pl_timeout, "1:120:10", 0, 0,
                        1, R.string.pl_content_type, "mime:1:?", 0, 0,
                        1, R.string.pl_output_file, "f:2:?", 0, 0,
                        3, R.string.pl_trust_any_cert, "", 0, 0),
                new ActionDefinition(450, R.string.an_mobile_data_status, 130, 0, "mobile_data_apn",
                        3, R.string.pl_enable, "", 0, 1,
                        3, R.string.pl_keep_mms, "", 0, 0,
                        3, R.string.pl_notify, "", 0, 0),
                new ActionDefinition(735, R.string.an_mobile_network_mode, 80, 1, "mobile_network_mode",
                        0, R.string.pl_mode, "", 0, 1),
                new ActionDefinition(114, R.string.an_tether_usb, 80, 1, "tether_usb",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(341, R.string.an_test_net, 80, 4, "test_net",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_data, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 1),
                new ActionDefinition(425, R.string.an_wifi_status, 80, 5, "wifi_status",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(426, R.string.an_wifi_net_control, 80, 0, "wifi_control",
                        0, R.string.pl_action, "", 0, 1,
                        3, R.string.pl_force, "", 0, 0,
                        3, R.string.pl_report_failure, "", 0, 0),
                new ActionDefinition(427, R.string.an_wifi_sleep_policy, 80, 2, "wifi_sleep_policy",
                        0, R.string.pl_policy, "", 0, 1),
                new ActionDefinition(113, R.string.an_tether_wifi, 80, 1, "tether_wifi",
                        3, R.string.pl_set, "", 0, 1,
                        3, R.string.pl_keep_wifi_when_turning_on, "", 0, 1),
                new ActionDefinition(439, R.string.an_wimax_status, 80, 1, "wimax_status",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(90, R.string.an_make_phonecall, 90, 0, "make_phonecall",
                        1, R.string.pl_number, "pv:1:?", 1, 1,
                        3, R.string.pl_auto_dial, "", 0, 0,
                        1, R.string.pl_sim_card, "simc:1:?", 0, 0),
                new ActionDefinition(910, R.string.an_call_log, 90, 0, "call_log",
                        0, R.string.pl_action, "", 0, 1),
                new ActionDefinition(95, R.string.an_block_calls, 90, 1, "block_phonecalls",
                        1, R.string.pl_number_match, "pv:2:?", 1, 1,
                        3, R.string.pl_info, "", 0, 0),
                new ActionDefinition(97, R.string.an_divert_calls, 90, 1, "divert_phonecalls",
                        1, R.string.pl_from_match, "pv:2:?", 1, 1,
                        1, R.string.pl_divert_phone_number_to, "pv:2", 1, 1,
                        3, R.string.pl_info, "", 0, 0),
                new ActionDefinition(99, R.string.an_revert_calls, 90, 0, "revert_phonecalls",
                        1, R.string.pl_number, "pv:1:?", 1, 1,
                        3, R.string.pl_info, "", 0, 0),
                new ActionDefinition(111, R.string.an_mms_compose, 90, 0, "mms_compose",
                        1, R.string.pl_recipients, "pv:1:?", 1, 1,
                        1, R.string.pl_subject, "t:1:?", 0, 1,
                        1, R.string.pl_message, "s:5:?", 0, 0,
                        1, R.string.pl_attachment, "f:2", 0, 0),
                new ActionDefinition(250, R.string.an_sms_compose, 90, 0, "sms_compose",
                        1, R.string.pl_recipients, "pv:1:?", 1, 1,
                        1, R.string.pl_message, "s:5:?", 0, 0),
                new ActionDefinition(909, R.string.an_contacts, 90, 0, "contacts",
                        0, R.string.pl_type, "", 0, 1),
                new ActionDefinition(733, R.string.an_end_call, 90, 0, null),
                new ActionDefinition(732, R.string.an_radio_status, 90, 1, "radio_status",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(41, R.string.an_send_text_sms, 90, 4, "send_sms",
                        1, R.string.pl_number, "pv:3", 1, 1,
                        1, R.string.pl_message, "s:5", 0, 0,
                        3, R.string.pl_store_in_messaging_app, "", 0, 0,
                        1, R.string.pl_sim_card, "simc:1:?", 0, 0,
                        3, R.string.pl_wait_for_result, "", 0, 1),
                new ActionDefinition(42, R.string.an_send_data_sms, 90, 4, "data_sms",
                        1, R.string.pl_number, "pv:3", 1, 1,
                        0, R.string.pl_port, "0:65535:60000", 0, 0,
                        1, R.string.pl_data, "t:5", 0, 0),
                new ActionDefinition(734, R.string.an_silence_ringer, 90, 0, "silence_ringer"),
                new ActionDefinition(731, R.string.an_take_call, 90, 0, "take_call"),
                new ActionDefinition(46, R.string.an_create_scene, 102, 4, "create_scene",
                        1, R.string.pl_name, "sname:1", 0, 1),
                new ActionDefinition(69, R.string.an_scene_element_create, 102, 4, "scene_element_create",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        0, R.string.pl_type, "", 0, 1,
                        3, R.string.pl_visible, "true", 0, 0,
                        1, R.string.pl_content, "t:20", 0, 0),
                new ActionDefinition(73, R.string.an_scene_element_destroy, 102, 4, "scene_element_destroy",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1),
                new ActionDefinition(47, R.string.an_show_scene, 102, 0, "show_scene",
                        1, R.string.pl_name, "sname:1", 0, 1,
                        0, R.string.pl_display_as, "", 0, 1,
                        0, R.string.pl_horizontal_offset, "0:200:100", 0, 0,
                        0, R.string.pl_vertical_offset, "0:200:100", 0, 0,
                        0, R.string.pl_animation, "", 0, 0,
                        3, R.string.pl_show_exit_button, "true", 0, 0,
                        3, R.string.pl_show_over_keyguard, "true", 0, 0,
                        3, R.string.pl_continue_task_immediately, "true", 0, 0),
                new ActionDefinition(48, R.string.an_hide_scene, 102, 4, "hide_scene",
                        1, R.string.pl_name, "sname:1", 0, 1,
                        0, R.string.pl_animation, "", 0, 0),
                new ActionDefinition(49, R.string.an_destroy_scene, 102, 4, "destroy_scene",
                        1, R.string.pl_name, "sname:1", 0, 1),
                new ActionDefinition(194, R.string.an_test_scene, 102, 4, "test_scene",
                        1, R.string.pl_name, "sname:1", 0, 1,
                        0, R.string.word_test, "", 0, 0,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 0),
                new ActionDefinition(195, R.string.an_scene_element_test, 102, 4, "scene_element_test",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.word_test, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 0),
                new ActionDefinition(60, R.string.an_scene_element_add_geomarker, 102, 4, "scene_element_add_geomarker",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        1, R.string.pl_lat_long, "latlong:1", 0, 0,
                        1, R.string.pl_label, "t:1:?", 0, 0,
                        1, R.string.pl_text_colour, "col:1:?", 0, 0,
                        0, R.string.pl_text_size, "6:100:14", 0, 0,
                        0, R.string.pl_spot_radius, "", 0, 0,
                        1, R.string.pl_spot_colour, "col:1:?", 0, 0,
                        4, R.string.pl_icon, "", 0, 0),
                new ActionDefinition(63, R.string.an_scene_element_delete_geomarker, 102, 4, "scene_element_delete_geomarker",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        1, R.string.pl_lat_long, "latlong:1:?", 0, 0,
                        1, R.string.pl_label, "t:1:?", 0, 0),
                new ActionDefinition(68, R.string.an_scene_element_focus, 102, 4, "scene_element_focus",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(57, R.string.an_scene_element_position, 102, 0, "scene_element_position",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.pl_orientation, "", 0, 0,
                        0, R.string.pl_x_coord, "", 0, 1,
                        0, R.string.pl_y_coord, "", 0, 1,
                        0, R.string.pl_anim_duration_ms, "0:5000:400", 0, 0),
                new ActionDefinition(58, R.string.an_scene_element_size, 102, 0, "scene_element_size",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.pl_orientation, "", 0, 0,
                        0, R.string.pl_width, "", 0, 1,
                        0, R.string.pl_height, "", 0, 1,
                        0, R.string.pl_anim_duration_ms, "0:4000:400", 0, 0),
                new ActionDefinition(67, R.string.an_scene_element_depth, 102, 0, "scene_element_depth",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.ml_scene_set_depth, "1:200:1", 0, 1),
                new ActionDefinition(53, R.string.an_scene_element_web_control, 102, 4, "scene_element_web_control",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.pl_mode, "", 0, 1,
                        1, R.string.pl_value, "", 0, 1),
                new ActionDefinition(612, R.string.an_scene_element_video_control, 102, 4, "scene_element_video_control",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.pl_mode, "", 0, 1,
                        1, R.string.pl_value, "", 0, 1),
                new ActionDefinition(64, R.string.an_scene_element_map_control, 102, 4, "scene_element_map_control",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.pl_mode, "", 0, 1,
                        1, R.string.pl_value, "latlong:1", 0, 0),
                new ActionDefinition(66, R.string.an_scene_element_image, 102, 0, "scene_element_image",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        4, R.string.pl_image, "", 0, 1),
                new ActionDefinition(54, R.string.an_scene_element_text_colour, 102, 0, "scene_element_text_colour",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        1, R.string.pl_colour, "col:1", 0, 1),
                new ActionDefinition(71, R.string.an_scene_element_text_size, 102, 0, "scene_element_text_size",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.pl_text_size, "6:160:16", 0, 1),
                new ActionDefinition(51, R.string.an_scene_element_text, 102, 0, "scene_element_text",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.pl_position, "", 0, 1,
                        1, R.string.pl_text, "t:3:?", 0, 1,
                        1, R.string.pl_selection, "t:1:?", 0, 1),
                new ActionDefinition(50, R.string.an_scene_element_value, 102, 0, "scene_element_value",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.pl_value, "", 0, 1),
                new ActionDefinition(55, R.string.an_scene_element_background_colour, 102, 0, "scene_element_background_colour",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        1, R.string.pl_colour, "col:1", 0, 1,
                        1, R.string.pl_end_colour, "col:1", 0, 1),
                new ActionDefinition(56, R.string.an_scene_element_border, 102, 0, "scene_element_border",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_zoom_element, "sename:1", 0, 1,
                        0, R.string.pl_width, "0:100:1", 0, 1,
                        1, R.string.pl_colour, "col:1", 0, 1),
                new ActionDefinition(65, R.string.an_scene_element_visibility, 102, 0, "scene_element_visibility",
                        1, R.string.pl_scene_name, "sname:1", 0, 1,
                        1, R.string.pl_element_match, "sename:1", 0, 1,
                        3, R.string.pl_set, "", 0, 1,
                        0, R.string.pl_anim_duration_ms, "0:5000:400", 0, 0,
                        3, R.string.pl_continue_task_immediately, "", 0, 0),
                new ActionDefinition(300, R.string.an_anchor, 105, 8, "anchor"),
                new ActionDefinition(544, R.string.an_timer_widget_control, 110, 0, "timer_widget_control",
                        1, R.string.pl_name, "at:1", 0, 1,
                        0, R.string.pl_type, "", 0, 1),
                new ActionDefinition(153, R.string.an_import_data, 110, 4, "import_data",
                        0, R.string.pl_type, "", 0, 1,
                        0, R.string.pl_source, "", 0, 1,
                        1, R.string.pl_variable, "uvar:1", 0, 1),
                new ActionDefinition(546, R.string.an_timer_widget_set, 110, 0, "timer_widget_set",
                        1, R.string.pl_name, "at:1", 0, 1,
                        0, R.string.pl_seconds, "0:59", 0, 1,
                        0, R.string.pl_minutes, "0:59", 0, 1,
                        0, R.string.pl_hours, "0:23", 0, 1,
                        0, R.string.pl_days, "0:60", 0, 1),
                new ActionDefinition(347, R.string.an_test_tasker, 110, 0, "test_tasker",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_data, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 1),
                new ActionDefinition(140, R.string.an_change_icon_set, 110, 0, "change_icon_set",
                        1, R.string.pl_old, "i:1:?", 0, 1,
                        1, R.string.pl_new, "i:1", 0, 1),
                new ActionDefinition(135, R.string.an_goto, 105, 0, "goto",
                        0, R.string.pl_type, "", 0, 1,
                        0, R.string.pl_number, "1:60", 0, 1,
                        1, R.string.pl_label, "w:1", 0, 1),
                new ActionDefinition(37, R.string.an_if, 105, 0, "if"),
                new ActionDefinition(43, R.string.an_else, 105, 0, "else"),
                new ActionDefinition(38, R.string.an_endif, 105, 8, "if"),
                new ActionDefinition(39, R.string.an_for, 105, 0, "for",
                        1, R.string.pl_variable, "uvar:1", 0, 1,
                        1, R.string.pl_items, "t:1", 0, 1),
                new ActionDefinition(40, R.string.an_endfor, 105, 8, "for"),
                new ActionDefinition(126, R.string.an_return, 105, 0, "return",
                        1, R.string.pl_value, "t:1", 0, 1,
                        3, R.string.pl_stop, "true", 0, 1),
                new ActionDefinition(131, R.string.an_javascript, 35, 4, "javascript",
                        1, R.string.pl_path, "f:1", 0, 1,
                        1, R.string.pl_libraries, "jsl:3:?", 0, 0,
                        3, R.string.pl_auto_exit, "true", 0, 0,
                        0, R.string.pl_timeout_seconds, "1:50:45", 0, 0),
                new ActionDefinition(129, R.string.an_javascriptlet, 35, 4, "javascriptlet",
                        1, R.string.pl_code, "js:999", 0, 1,
                        1, R.string.pl_libraries, "jsl:3:?", 0, 0,
                        3, R.string.pl_auto_exit, "true", 0, 0,
                        0, R.string.pl_timeout_seconds, "1:50:45", 0, 0),
                new ActionDefinition(130, R.string.an_run_task, 105, 0, "run_task",
                        1, R.string.pl_name, "m:1", 0, 1,
                        0, R.string.pl_priority, "0:50", 0, 0,
                        1, R.string.pl_par_one, "t:1:?", 0, 1,
                        1, R.string.pl_par_two, "t:1:?", 0, 1,
                        1, R.string.pl_return_value_variable, "uvar:1:?", 0, 0,
                        3, R.string.pl_stop, "", 0, 0),
                new ActionDefinition(159, R.string.an_toggle_profile, 110, 0, "toggle_profile",
                        1, R.string.pl_name, "prof:1", 0, 1,
                        0, R.string.pl_set, "", 0, 1),
                new ActionDefinition(134, R.string.an_query_action, 110, 4, "run_action",
                        1, R.string.pl_action, "act:2:?", 0, 1),
                new ActionDefinition(152, R.string.an_change_widget_icon, 110, 0, "change_widget_icon",
                        1, R.string.pl_name, "a:1", 0, 1,
                        4, R.string.pl_icon, "", 0, 0),
                new ActionDefinition(155, R.string.an_change_widget_text, 110, 0, "change_widget_text",
                        1, R.string.pl_name, "a:1", 0, 1,
                        1, R.string.pl_label, "t:1:?", 0, 1),
                new ActionDefinition(139, R.string.an_disable_tasker, 110, 0, "disable_tasker"),
                new ActionDefinition(138, R.string.an_set_tasker_icon, 110, 0, "set_tasker_icon",
                        4, R.string.pl_icon, "", 0, 0),
                new ActionDefinition(133, R.string.an_set_tasker_pref, 110, 4, "set_tasker_pref",
                        0, R.string.pl_set, "", 0, 1,
                        0, R.string.pl_value, "", 0, 1,
                        3, R.string.pl_value, "", 0, 1),
                new ActionDefinition(137, R.string.an_stop, 105, 0, "stop",
                        3, R.string.pl_with_error, "", 0, 0,
                        1, R.string.pl_task, "m:1:?", 0, 1),
                new ActionDefinition(30, R.string.an_wait, 105, 0, "wait",
                        0, R.string.pl_ms, "0:999", 0, 1,
                        0, R.string.pl_seconds, "0:59", 0, 1,
                        0, R.string.pl_minutes, "0:59", 0, 1,
                        0, R.string.pl_hours, "0:23", 0, 1,
                        0, R.string.pl_days, "0:60", 0, 1),
                new ActionDefinition(35, R.string.an_wait_until, 105, 0, "wait_until",
                        0, R.string.pl_ms, "0:999", 0, 1,
                        0, R.string.pl_seconds, "0:59", 0, 1,
                        0, R.string.pl_minutes, "0:59", 0, 1,
                        0, R.string.pl_hours, "0:23", 0, 1,
                        0, R.string.pl_days, "0:60", 0, 1),
                new ActionDefinition(345, R.string.an_test_variable, 120, 4, "test_variable",
                        0, R.string.pl_type, "", 0, 1,
                        1, R.string.pl_data, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1", 0, 1),
                new ActionDefinition(355, R.string.an_array_push, 120, 0, "array_push",
                        1, R.string.pl_variable_array, "uvar:1", 0, 1,
                        0, R.string.pl_position, "1:999999", 0, 1,
                        1, R.string.pl_value, "t:1", 0, 1,
                        3, R.string.pl_fill_spaces, "", 0, 0),
                new ActionDefinition(356, R.string.an_array_pop, 120, 0, "array_pop",
                        1, R.string.pl_variable_array, "uvar:1", 0, 1,
                        0, R.string.pl_position, "1:999999", 0, 1,
                        1, R.string.pl_to_var, "t:1:?", 0, 1),
                new ActionDefinition(354, R.string.an_array_set, 120, 0, "array_set",
                        1, R.string.pl_variable_array, "uvar:1", 0, 1,
                        1, R.string.pl_values, "t:2", 0, 1,
                        1, R.string.pl_splitter, "t:3:?", 0, 0),
                new ActionDefinition(369, R.string.an_array_process, 120, 0, "array_process",
                        1, R.string.pl_variable_array, "uvar:1", 0, 1,
                        0, R.string.pl_type, "", 0, 1),
                new ActionDefinition(357, R.string.an_array_clear, 120, 0, "array_clear",
                        1, R.string.pl_variable_array, "uvar:1", 0, 1),
                new ActionDefinition(549, R.string.an_clear_variable, 120, 0, "clear_variable",
                        1, R.string.pl_name, "uvar:1:?", 0, 1,
                        3, R.string.pl_do_pattern_matching, "", 0, 0,
                        3, R.string.pl_local_variables_only, "", 0, 0,
                        3, R.string.pl_clear_all_variables, "", 0, 0),
                new ActionDefinition(596, R.string.an_convert_variable, 120, 0, "convert_variable",
                        1, R.string.pl_name, "uvar:1", 0, 1,
                        0, R.string.pl_function, "", 0, 1,
                        1, R.string.pl_store_result_in, "uvar:1:?", 0, 0,
                        0, R.string.pl_mode, "", 0, 0),
                new ActionDefinition(890, R.string.an_dec_variable, 120, 0, "dec_variable",
                        1, R.string.pl_name, "uvar:1", 0, 1,
                        0, R.string.pl_value, "1:60", 0, 1,
                        0, R.string.pl_wrap_around, "", 0, 0),
                new ActionDefinition(888, R.string.an_inc_variable, 120, 0, "inc_variable",
                        1, R.string.pl_name, "uvar:1", 0, 1,
                        0, R.string.pl_value, "1:60", 0, 1,
                        0, R.string.pl_wrap_around, "", 0, 0),
                new ActionDefinition(592, R.string.an_join_variable, 120, 0, "join_variable",
                        1, R.string.pl_name, "uvar:1", 0, 1,
                        1, R.string.pl_joiner, "t:1", 0, 1,
                        3, R.string.pl_delete_parts, "", 0, 0),
                new ActionDefinition(597, R.string.an_section_variable, 120, 0, "section_variable",
                        1, R.string.pl_name, "uvar:1", 0, 1,
                        0, R.string.pl_from, "1:100:1", 0, 1,
                        0, R.string.pl_length, "1:100:1", 0, 1,
                        3, R.string.pl_adapt_to_fit, "", 0, 0,
                        1, R.string.pl_store_result_in, "uvar:1:?", 0, 0),
                new ActionDefinition(595, R.string.an_query_variable, 120, 0, "query_variable",
                        1, R.string.pl_title, "t:3:?", 0, 0,
                        1, R.string.pl_variable, "uvar:1", 0, 1,
                        0, R.string.pl_input_type, "", 0, 0,
                        1, R.string.pl_default, "t:1:?", 0, 0,
                        1, R.string.pl_background_image, "b:2:?", 0, 0,
                        1, R.string.pl_layout, "sname", 0, 0,
                        0, R.string.pl_timeout_seconds, "1:600:40", 0, 0,
                        3, R.string.pl_show_over_keyguard, "true", 0, 0),
                new ActionDefinition(598, R.string.an_search_replace_variable, 120, 0, "search_replace_variable",
                        1, R.string.pl_variable, "uvar:1", 0, 1,
                        1, R.string.an_search, "t:1", 0, 1,
                        3, R.string.pl_ignore_case, "", 0, 0,
                        3, R.string.pl_multiline, "", 0, 0,
                        3, R.string.pl_one_match_only, "", 0, 0,
                        1, R.string.pl_store_matches_in, "uvar:1:?", 0, 0,
                        3, R.string.pl_replace_matches, "", 0, 0,
                        1, R.string.pl_replace_with, "t:1:?", 0, 1),
                new ActionDefinition(547, R.string.an_set_variable, 120, 0, "set_variable",
                        1, R.string.pl_name, "uvar:1", 0, 1,
                        1, R.string.pl_to, "t:3", 0, 1,
                        3, R.string.pl_recurse_variable_replacements, "", 0, 0,
                        3, R.string.pl_do_maths, "", 0, 0,
                        3, R.string.pl_append, "", 0, 0,
                        0, R.string.pl_max_rounding_digits, "1:10:3", 0, 0),
                new ActionDefinition(590, R.string.an_split_variable, 120, 0, "split_variable",
                        1, R.string.pl_name, "uvar:1", 0, 1,
                        1, R.string.pl_splitter, "t:3:?", 0, 1,
                        3, R.string.pl_delete_base, "", 0, 0),
                new ActionDefinition(545, R.string.an_set_variable_random, 120, 0, "set_variable_random",
                        1, R.string.pl_name, "uvar:1", 0, 1,
                        0, R.string.pl_min, "", 0, 1,
                        0, R.string.pl_max, "", 0, 1),
                new ActionDefinition(558, R.string.an_android_notifier, 130, 0, "android_notifier",
                        1, R.string.pl_title, "t:1", 0, 1,
                        1, R.string.pl_message, "t:4", 0, 0),
                new ActionDefinition(371, R.string.an_astrid, 130, 0, "astrid",
                        0, R.string.pl_cmd, "", 0, 1),
                new ActionDefinition(555, R.string.an_beyondpod, 130, 0, "beyondpod",
                        0, R.string.pl_cmd, "", 0, 1),
                new ActionDefinition(568, R.string.an_dailyroads, 130, 0, "dailyroads",
                        0, R.string.pl_cmd, "", 0, 1),
                new ActionDefinition(599, R.string.an_duetoday, 130, 0, "duetoday",
                        0, R.string.pl_cmd, "", 0, 1),
                new ActionDefinition(911, R.string.an_gentlealarm, 130, 0, "gentlealarm",
                        1, R.string.pl_name, "w:1:?", 0, 1,
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(456, R.string.an_jd_data, 130, 0, "jd_data",
                        0, R.string.pl_set, "", 0, 1),
                new ActionDefinition(395, R.string.an_jd_status, 130, 0, "jd_status",
                        3, R.string.pl_set, "", 0, 1),
                new ActionDefinition(556, R.string.an_newsrob, 130, 0, "newsrob",
                        0, R.string.pl_cmd, "", 0, 1),
                new ActionDefinition(643, R.string.an_officetalk, 130, 0, null,
                        0, R.string.pl_cmd, "", 0, 1,
                        0, R.string.pl_status, "", 0, 1),
                new ActionDefinition(442, R.string.an_sleepbot, 130, 0, "sleepbot",
                        0, R.string.pl_punch, "", 0, 1,
                        1, R.string.pl_note, "t:4:?", 0, 0),
                new ActionDefinition(553, R.string.an_smsbackup, 130, 0, "smsbackup"),
                new ActionDefinition(444, R.string.an_teslaled, 130, 0, "teslaled",
                        0, R.string.pl_set, "", 0, 1,
                        0, R.string.pl_strobe_hertz, "0:100:0", 0, 0),
                new ActionDefinition(458, R.string.an_widgetlocker, 130, 0, "widgetlocker",
                        0, R.string.pl_cmd, "", 0, 1),
                new ActionDefinition(794, R.string.an_zoom_element_position, 125, 0, "zoom_element_position",
                        1, R.string.pl_zoom_element, "zelem:1", 0, 1,
                        0, R.string.pl_orientation, "", 0, 0,
                        0, R.string.pl_x_coord, "", 0, 1,
                        0, R.string.pl_y_coord, "", 0, 1),
                new ActionDefinition(795, R.string.an_zoom_element_size, 125, 0, "zoom_element_size",
                        1, R.string.pl_zoom_element, "zelem:1", 0, 1,
                        0, R.string.pl_orientation, "", 0, 0,
                        0, R.string.pl_width, "", 0, 1,
                        0, R.string.pl_height, "", 0, 1),
                new ActionDefinition(793, R.string.an_zoom_element_state, 125, 0, "zoom_element_state",
                        1, R.string.pl_zoom_element, "zelem:1", 0, 1,
                        0, R.string.pl_zoom_element_state, "1:20", 0, 1),
                new ActionDefinition(761, R.string.an_zoom_element_image, 125, 0, "zoom_element_image",
                        1, R.string.pl_zoom_element, "zelem:1", 0, 1,
                        1, R.string.pl_uri, "iuri:3:?", 0, 1),
                new ActionDefinition(760, R.string.an_zoom_element_alpha, 125, 0, "zoom_element_alpha",
                        1, R.string.pl_zoom_element, "zelem:1", 0, 1,
                        0, R.string.pl_set, "0:255:255", 0, 1),
                new ActionDefinition(740, R.string.an_zoom_element_text, 125, 0, "zoom_element_text",
                        1, R.string.pl_zoom_element, "zelem:1", 0, 1,
                        1, R.string.pl_text, "w:3", 0, 1),
                new ActionDefinition(741, R.string.an_zoom_element_text_size, 125, 0, "zoom_element_text_size",
                        1, R.string.pl_zoom_element, "zelem:1", 0, 1,
                        0, R.string.pl_text_size, "6:160:20", 0, 1),
                new ActionDefinition(742, R.string.an_zoom_element_text_colour, 125, 0, "zoom_element_text_colour",
                        1, R.string.pl_zoom_element, "zelem:1", 0, 1,
                        1, R.string.pl_colour, "col:1", 0, 1),
                new ActionDefinition(762, R.string.an_zoom_element_colour, 125, 0, "zoom_element_colour",
                        1, R.string.pl_zoom_element, "zelem:1", 0, 1,
                        1, R.string.pl_colour, "col:1", 0, 1,
                        1, R.string.pl_end_colour, "col:1", 0, 1),
                new ActionDefinition(721, R.string.an_zoom_element_visibility, 125, 0, "zoom_element_visibility",
                        1, R.string.pl_zoom_element, "zelem:1", 0, 1,
                        3, R.string.pl_set, "", 0, 1)
        };
        // Order matters: the static block assigns codeToIndex by position, so a code defined both
        // here and in the extra or registry specs resolves to the built-in entry, which comes
        // last. The list is raw, so the final cast relies on every element being an
        // ActionDefinition.
        ArrayList list = new ArrayList<>();
        list.addAll(ExtraActionSpecs.SPECS);
        list.addAll(ActionRegistry.getAllActions().getSpecs());
        list.addAll(Arrays.asList(actions));
        return (ActionDefinition[]) list.toArray(new ActionDefinition[list.size()]);
    }


    /**
     * These seven arrays repeat rebootModes, componentTypes, mediaCommands, STREAM_TYPES,
     * codecIds, AUDIO_CODECS and FILE_EXTENSIONS with the same values as separate instances.
     */
    public static final String[] REBOOT_MODES = {"normal", "recovery", "bootloader", "shutdown"};
    public static final String[] COMPONENT_TYPES = {"receiver", "activity", "service"};
    public static final String[] MEDIA_COMMANDS = {"next", "pause", "previous", "toggle", "stop", "play"};
    public static final String[] STREAM_NAMES = {"call", "system", "ringer", "media", "alarm", "notification"};
    public static final int[] ENCODER_CODES = {1, 2, 3};
    public static final String[] ENCODER_NAMES = {"amrn", "amrw", "aac"};
    public static final String[] OUTPUT_FORMAT_EXTENSIONS = {"mp4", "3gp", "amr", "awb", "amr"};



    public static String[] optionLabels;
    public static String[] optionValues;

    /**
     * Maps a stored type index to a settings table: 0 is Global, 1 is Secure, and every other
     * value, negatives included, is System. getChoices offers R.array.secure_settings_sources as
     * the choices for code 235.
     */
    public static SettingType getSettingType(int index) {
        if (index == 0) {
            return SettingType.Global;
        }
        if (index == 1) {
            return SettingType.Secure;
        }
        return SettingType.System;
    }

    /**
     * Only 1 gives Biometric; 0 and every other value give Credentials, so an out-of-range stored
     * value falls back to Credentials.
     */
    public static AuthenticationType getAuthenticationType(int index) {
        if (index == 0) {
            return AuthenticationType.Credentials;
        }
        if (index == 1) {
            return AuthenticationType.Biometric;
        }
        return AuthenticationType.Credentials;
    }

    /**
     * Resolves the five disableLabels into strings, in AlarmDisableMode order.
     */
    public static String[] getLabels(Resources resources) {
        return ResourceStrings.getStrings(resources, disableLabels);
    }

    /**
     * Returns the live map rather than a copy, so a caller that changes it changes the settings
     * lookup and the availability pass in refreshUnavailable.
     */
    public static final Map<Integer, String> getCodeToLabel() {
        return codeToLabel;
    }

    /**
     * Must run before any name-based lookup. Names are resolved position by position from specs,
     * so actionNames[i] belongs to specs[i]; calling it again with another context rebuilds both
     * name arrays.
     */
    public static void initActionNames(Context context) {
        actionNames = new String[specs.length];
        for (int i = 0; i < specs.length; i++) {
            actionNames[i] = ResourceStrings.getString(context, specs[i].getNameRes());
        }
        // Cloned before the do-not-disturb renaming below, so altNames keeps the plain resource
        // names and indexOfAltName still finds an action by them after actionNames changes.
        altNames = actionNames.clone();
        // Where do-not-disturb exists, codes 312 and 310 get different names; only actionNames
        // changes, and both positions come from codeToIndex.
        if (AppUtils.hasDoNotDisturb()) {
            int dndIndex = indexOfCode(312);
            actionNames[dndIndex] = ResourceStrings.getString(context, R.string.an_do_not_disturb);
            int vibrateIndex = indexOfCode(310);
            actionNames[vibrateIndex] = ResourceStrings.getString(context, R.string.an_vibrate_mode);
        }
    }

    /**
     * Is the specified code supported?
     * @param code  The specified code.
     * @return      Whether the code is supported.
     */
    public static boolean containsCode(int code) {
        // Covers only codes present in specs; a plugin code of 1000 or above returns false here
        // even though getSpec answers it with CUSTOM_SPEC.
        return codeToIndex.containsKey(code);
    }

    /**
     * Returns the mapped id of the spec for a code.
     * @param code
     * @return Mapped ID value, or null if the code is unknown.
     */
    public static Integer getSpecDefault(int code) {
        // An unknown code below 1000 gives null; codes of 1000 or above give CUSTOM_SPEC's mapped
        // id. isRemovedCode, isFixedCategory, isHalfValue and writeActions unbox the result and
        // treat it as the action's category code.
        ActionDefinition spec = getSpec(code);
        if (spec == null) {
            return null;
        }

        return spec.getMappedId();
    }

    /**
     * Returns the internal value assigned to a code.
     * @param code
     * @return Value, or -1 if none.
     */
    public static int getCodeValue(int code) {
        // Gives the stream value of a volume code: 307 returns 3, while 301, which is not a key,
        // returns -1.
        if (codeToIntValue.containsKey(code)) {
            return codeToIntValue.get(code);
        }

        return -1;
    }

    /**
     * Does the code have a custom Option C?
     * @param code
     */
    public static boolean hasOptionC(int code) {
        // The three option checks need a known code: getSpec returns null for an unknown code
        // below 1000, and there is then no spec to ask.
        return getSpec(code).hasOptionC();
    }

    /**
     * Does the code have a custom Option A?
     * @param code
     */
    public static boolean hasOptionA(int code) {
        return getSpec(code).hasOptionA();
    }

    /**
     * Does the code have a custom Option B?
     * @param code
     */
    public static boolean hasOptionB(int code) {
        return getSpec(code).hasOptionB();
    }

    /**
     * Parses a comma-separated list such as "5, 12,7" into {5, 12, 7} after removing every space.
     * Any item that does not parse as an int, an empty one included, makes the whole result null,
     * so "" and "3,,4" both give null. The first item may be zero or negative but a later one may
     * not: "0,5" gives {0, 5} while "5,0" gives null.
     */
    public static long[] parseCodes(String values) {
        values = values.replace(" ", "");
        String[] items = values.split(",");
        long[] result = new long[items.length];

        for (int i = 0; i < items.length; i++) {
            try {
                // Parsed through Integer, so a value outside int range fails here even though the
                // result array holds longs.
                result[i] = new Integer(items[i]);

                if (result[i] <= 0) {
                    if (i > 0) {
                        return null;
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }

    /**
     * Returns -1 for any code not in specs, which getSpec and getDisplayName turn into their
     * unknown-code results.
     */
    private static int indexOfCode(int code) {
        if (codeToIndex == null) {
            return -1;
        }

        if (!codeToIndex.containsKey(code)) {
            return -1;
        }

        return codeToIndex.get(code);
    }

    /**
     * Codes below 1000 come from the table through codeToIndex; an unknown one is logged and gives
     * null, so callers that chain a method on the result need a known code. Every code of 1000 or
     * above gets the same CUSTOM_SPEC object.
     */
    public static ActionDefinition getSpec(int code) {
        ActionDefinition result;
        // The same 1000 threshold as isCustomCode: a built-in code never reaches CUSTOM_SPEC and a
        // plugin code never reaches the table.
        if (code < 1000) {
            int index = indexOfCode(code);
            if (index < 0) {
                AppLog.d("ActionSpecs", "getActionSpecByCode: unknown code: " + code);
                return null;
            }

            result = specs[index];
        } else {
            result = CUSTOM_SPEC;
        }

        return result;
    }

    /**
     * Spec text of one argument, the string the ArgSpecs helpers below parse; getInputType,
     * isInputOptional, getInputLabel, getInputMin, getInputMax, isInputFlagged and getInputDefault
     * each look up the spec and reparse it on every call.
     */
    public static String getSpecText(int code, int input) {
        return getSpec(code).getText(input);
    }

    public static int getSpecInt(int code, int input) {
        return getSpec(code).getIntValue(input);
    }

    public static int getInputType(int action, int input) {
        return ArgSpecs.getFlags(getSpecText(action, input));
    }

    public static boolean isInputOptional(int action, int input) {
        return ArgSpecs.hasFlag(getSpecText(action, input));
    }

    /**
     * Always the opposite of isInputOptional for the same action and argument.
     */
    public static boolean isInputRequired(int action, int input) {
        return !ArgSpecs.hasFlag(getSpecText(action, input));
    }

    public static String getInputLabel(int action, int input) {
        return ArgSpecs.getLabel(getSpecText(action, input));
    }

    public static int getInputMin(int action, int input) {
        return ArgSpecs.getMin(getSpecText(action, input));
    }

    public static int getInputMax(int action, int input) {
        return ArgSpecs.getMax(getSpecText(action, input));
    }

    public static boolean isInputFlagged(int action, int input) {
        return ArgSpecs.isFlagged(getSpecText(action, input));
    }

    public static int getInputDefault(int action, int input) {
        return ArgSpecs.getDefault(getSpecText(action, input));
    }

    /**
     * null for any code without a setting name; the ten keys are those put into codeToName in the
     * static block.
     */
    public static String getCodeName(int value) {
        return codeToName.get(value);
    }

    /**
     * True when the mapped id is 140, the category that every deprecated table entry uses;
     * getDisplayName prefixes such names with "[REMOVED] ".
     */
    public static boolean isRemovedCode(int spec) {
        return getSpecDefault(spec).intValue() == 140;
    }

    public static int getSpecOrder(int spec) {
        return getSpec(spec).getOrder();
    }

    public static int getSpecParamType(int spec, int segment) {
        return getSpec(spec).getParamType(segment);
    }

    public static String getSpecParamLabel(Resources resources, int spec, int segment) {
        return ResourceStrings.getResourceString(resources, getSpec(spec).getParamLabelRes(segment));
    }

    /**
     * Position-based, so the answer depends on the current order of categoryCodes, which
     * sortSceneGroups changes.
     */
    public static int codeAtIndex(int index) {
        return categoryCodes.get(index);
    }

    /**
     * Position of a category code in categoryCodes, or -1 when absent as List.indexOf gives; the
     * inverse of codeAtIndex.
     */
    public static int findIndexOfCode(int code) {
        return categoryCodes.indexOf(code);
    }

    /**
     * Picks the option-th action within the category at position index. Category 100 ignores type
     * and reads the option-th action from CodeRegistry; otherwise type 0 reads the visible list, 1
     * the hidden list and any other value the full list. An option beyond the list size throws
     * from List.get.
     */
    public static int getOptionCode(int index, int type, int option) {
        int action = categoryCodes.get(index);
        // category 100 lists the registered actions
        if (action == 100) {
            return CodeRegistry.getValue(CodeRegistry.CodeKind.Action, option);
        }

        if (type == 0) {
            return categoryToVisibleActions.get(action).get(option);
        } else if (type == 1) {
            return categoryToHiddenActions.get(action).get(option);
        } else {
            return categoryToCodes.get(action).get(option);
        }
    }

    /**
     * Counts what getOptionCode can address. For category 100, state 0 reports 0 while any other
     * state reports CodeRegistry's action count; other categories count visible actions for state
     * 0, hidden ones for 1 and all of them for anything else.
     */
    public static int getOptionCount(int index, int state) {
        int action = categoryCodes.get(index);

        if (state == 0) {
            if (action == 100) {
                return 0;
            }

            return categoryToVisibleActions.get(action).size();
        } else {
            if (action == 100) {
                return CodeRegistry.count(CodeRegistry.CodeKind.Action);
            }

            if (state == 1) {
                return categoryToHiddenActions.get(action).size();
            } else {
                return categoryToCodes.get(action).size();
            }
        }
    }

    public static boolean isLegacySpec(int id) {
        return getSpec(id).isLegacy();
    }

    public static String getSpecTitle(int spec) {
        return getSpec(spec).getTitle();
    }

    /**
     * Searches the localised names first, so a built-in name shadows a registry action with the
     * same name, then CodeRegistry; null, or a name found in neither, gives -1. The search uses
     * actionNames, so after the do-not-disturb renaming the plain names of 310 and 312 are not
     * found here; indexOfAltName covers those.
     */
    public static int getCodeByName(String name) {
        if (name != null) {
            int index = AppUtils.indexOfString(name, actionNames);
            if (index != -1) {
                return specs[index].getCode();
            }

            if (CodeRegistry.containsName(CodeRegistry.CodeKind.Action, name)) {
                return CodeRegistry.getValueByName(CodeRegistry.CodeKind.Action, name);
            }
        }

        return -1;
    }

    /**
     * Codes below 1000 read actionNames, so initActionNames must have run; a code not in specs
     * gives "[UNKNOWN]" and a deprecated one gets "[REMOVED] " in front. Codes of 1000 or above
     * take their name from CodeRegistry.
     */
    public static String getDisplayName(int code) {
        if (code < 1000) {
            int index = indexOfCode(code);
            String value = "[UNKNOWN]";

            if (index != -1) {
                value = actionNames[index];
                if (isRemovedCode(code)) {
                    value = "[REMOVED] " + value;
                }
            }

            return value;
        }

        return CodeRegistry.getName(CodeRegistry.CodeKind.Action, code);
    }

    /**
     * The index is a category code used as a map key, not a position in categoryCodes; 65, for
     * example, gives the media category label.
     */
    public static String getResourceLabel(Resources resources, int index) {
        return ResourceStrings.getResourceString(resources, categoryStringIds.get(index));
    }

    /**
     * Returns the assigned mapped action.
     *
     * @param index
     * @return Assigned action code, or -1 if none
     */
    public static int getMappedCode(int index) {
        // Takes a category code and gives its icon theme attribute from codeToValue, or -1 when
        // the category has none.
        if (codeToValue.containsKey(index)) {
            return codeToValue.get(index);
        }

        return -1;
    }

    /**
     * Last valid position in categoryCodes; with the twenty-three categories registered at load
     * this is 22.
     */
    public static int getLastCode() {
        return categoryCodes.size() - 1;
    }

    /**
     * Any one condition hides the option: the listed (action, argument) pairs, argument 3 of a
     * level action other than 323, isMatchingState, and finally the ArgSpecs minimum of the
     * argument compared with 1000. The code and argument tests come first, so getInputMin, which
     * needs a spec for the code, is reached only when none of them holds.
     */
    public static boolean isHiddenOption(int a, int b) {
        return  (a == 172                   && b == 1) ||
                (a == 171                   && (b == 0 || b == 1)) ||
                (isDefaultOption(a)         && b == 3) ||
                (a == 65                    && b == 3) ||
                (a == 543                   && b == 0) ||
                (isMatchingState(a, b)) ||
                (a == 58                    && b == 5) ||
                (a == 57                    && b == 5) ||
                (getInputMin(a, b) <= 1000);
    }

    /**
     * The volume actions, which have a stream value.
     */
    public static boolean isLevelAction(int code) {
        return codeToIntValue.containsKey(code);
    }

    /**
     * A level action is any key of codeToIntValue, with 323 excluded explicitly; the two-argument
     * overload further down also checks the argument index.
     */
    public static boolean isDefaultOption(int code) {
        return code != 323 && isLevelAction(code);
    }

	/**
	 * For state 1 the code must be 0, for state 2 it must be 1, and any other state matches
	 * whatever the code: (5, 0) gives true and (5, 1) gives false.
	 */
	public static boolean isMatchingState(int actionCode, int state) {
		switch (state)
		{
			case 1:
				return actionCode == 0;
			case 2:
				return actionCode == 1;
		}

		return true;
	}

	/**
	 * Converts a compact mode to the legacy numbering: 0 becomes 3, 1 becomes 2, 3 becomes 4, and
	 * everything else, 2 included, becomes 1. toCompactMode reverses this, so compact 2
	 * round-trips (2, then 1, then 2) while compact 7 comes back as 2.
	 */
	public static int toLegacyMode(int compactMode) {
		int legacyMode;

		switch (compactMode)
		{
			case 0:
				legacyMode = 3;
				break;
			case 1:
				legacyMode = 2;
				break;
			case 3:
				legacyMode = 4;
				break;
			default:
				legacyMode = 1;
				break;
		}

		return legacyMode;
	}

    /**
     * Returns the choice labels for one argument of one action, or null when the argument has no
     * choice list. The branches match on code and argument index and either return labels at once,
     * fill choices, or set a string-array resource id; only when neither of the latter two was set
     * is the action registry asked. actionContext is read only for code 133 argument 1 and passed
     * on to the registry; writeActions calls this with null.
     */
    public static String[] getChoices(Resources res, int code, int stringResId, ActionContext actionContext)
    {
        int stringsArrId = -1;
        String[] choices = null;

        // Code 165 with an argument other than 0 sets nothing here and falls through to the
        // registry lookup at the end.
        if (code == 165)
        {
            if (stringResId == 0)
            {
                return getLabels(res);
            }
        }
        else if (code == 162)
        {
            // Argument 2 gives the quick-setting action labels and argument 0 the tile labels;
            // argument 1 goes on to the registry.
            if (stringResId == 2)
            {
                return QstTasks.getActionLabels(res);
            }
            if (stringResId == 0)
            {
                return QstTasks.getTileLabels(res);
            }
        }
        else if (code == 147 && stringResId == 0)
        {
            return Settings.getTabTitles(res);
        }
        else if (code == 69 && stringResId == 1)
        {
            return ResourceStrings.getStrings(res, ChoiceLists.getLabelIds(res));
        }
        else if (code == 109 && stringResId == 0)
        {
            return WallpaperChoices.getLabels(res);
        }
        else if (code == 566 && stringResId == 4)
        {
            // By position, 0 is default, 1 is off and 2 is on; createAlarmIntent adds no vibrate
            // extra for 0 and sets it true only for 2.
            return ResourceStrings.getStrings(res,
                    new int[]{R.string.word_default, R.string.word_off, R.string.word_on});
        }
        else if (code == 175 && stringResId == 0)
        {
            return ResourceStrings.getStrings(res, powerModeLabels);
        }
        else if (code == 412 && stringResId == 4)
        {
            return FileSortChoices.getLabels(res);
        }
        else if (code == 667 && stringResId == 0)
        {
            return ResourceStrings.getStrings(res, sqlOutputLabels);
        }
        else if (code == 665 && stringResId == 0)
        {
            return JavaObjectChoices.getLabels(res);
        }
        else if (code == 156)
        {
            // Only arguments 0 and 1 fill choices; argument 2, the beat length in ms, and argument
            // 3 leave both choices and the array id unset and reach the registry.
            if (stringResId == 0)
            {
                choices = MidiChoices.getInstrumentLabels(res);
            }
            else if (stringResId == 1)
            {
                choices = MidiChoices.getStateLabels(res);
            }
        }
        else if (code == 369 && stringResId == 1)
        {
            return ResourceStrings.getStrings(res, listOperationStrings);
        }
        else if (code == 544 && stringResId == 1)
        {
            return TimerWidgetChoices.getTypeLabels(res);
        }
        else if (code == 153)
        {
            if (stringResId == 0)
            {
                return ResourceStrings.getStrings(res,
                        new int[]{R.string.word_task, R.string.pl_configuration});
            }
            if (stringResId == 1)
            {
                return ResourceStrings.getStrings(res, new int[]{R.string.word_variable});
            }
        }
        else if (code == 815 && stringResId == 0)
        {
            return AppListChoices.getLabels(res);
        }
        else if (code == 173 && stringResId == 0)
        {
            return NetworkAccessChoices.getLabels(res);
        }
        else if (code == 185 && stringResId == 0)
        {
            return ResourceStrings.getStrings(res,
                    new int[]{R.string.ml_black_and_white, R.string.ml_enhance_blue, R.string.ml_enhance_green, R.string.ml_enhance_red, R.string.ml_greyscale, R.string.ml_set_alpha});
        }
        else if (code == 51 && stringResId == 2)
        {
            return TextPositionChoices.getLabels(res);
        }
        else if (code == 455)
        {
            // Argument 3 gives codecNames and argument 4 OUTPUT_FORMAT_NAMES directly, while
            // argument 1 names a string array resource that is read at the end.
            if (stringResId == 3) {
                return codecNames;
            }
            if (stringResId == 4) {
                return OUTPUT_FORMAT_NAMES;
            }
            if (stringResId == 1) {
                stringsArrId = R.array.audio_record_sources;
            }
        }

        else if (code == 190)
        {
            if (stringResId == 0)
            {
                return ResourceStrings.getStrings(res,
                        new int[]{R.string.ml_horizontal, R.string.ml_vertical});
            }
        }
        else if (code == 191)
        {
            if (stringResId == 0)
            {
                return ResourceStrings.getStrings(res,
                        new int[]{R.string.word_left, R.string.word_right});
            }
            if (stringResId == 1)
            {
                return rotationAngles;
            }
        }
        else if (code == 910 && stringResId == 0)
        {
            return ResourceStrings.getStrings(res,
                    new int[]{R.string.ml_submenu_view, R.string.ml_clear_missed_calls, R.string.ml_clear_incoming_calls, R.string.ml_clear_outgoing_calls, R.string.ml_clear_all, R.string.ml_mark_all_acknowledged, R.string.ml_mark_all_read});
        }
        else if (code == 101)
        {
            if (stringResId == 0)
            {
                stringsArrId = R.array.camera_facings;
            }
            else if (stringResId == 2)
            {
                return ResourceStrings.getStrings(res,
                        new int[]{R.string.word_none, R.string.ml_series, R.string.ml_chronological});
            }
            else if (stringResId == 6)
            {
                return ResourceStrings.getStrings(res, sceneModeLabels);
            }
            else if (stringResId == 8)
            {
                return ResourceStrings.getStrings(res, flashLabels);
            }
            else if (stringResId == 9)
            {
                return ResourceStrings.getStrings(res, focusModeLabels);
            }
            else if (stringResId == 7)
            {
                return ResourceStrings.getStrings(res, whiteBalanceLabels);
            }
        }
        else if (code == 552 && stringResId == 1)
        {
            return ResourceStrings.getStrings(res,
                    new int[]{R.string.pl_icon, R.string.pl_text, R.string.ml_icon_and_text});
        }
        else if (code == 133)
        {
            // Argument 1 of the preference action depends on the code held by argument 0: 22 gives
            // clock alarm mode names, 27 permission labels, and any code from 14 to 21 inclusive
            // awake labels. A context whose first argument code is 18 therefore returns
            // Settings.getAwakeLabels.
            if (stringResId == 1)
            {
                // The choices depend on the code held by the first argument
                boolean rangeChoices = false;
                boolean clockChoices = false;
                boolean stateChoices = false;
                if (actionContext != null)
                {
                    // Needs actionContext to have an argument 0; with a null context all three
                    // flags stay false and the method returns null.
                    int codeParam0 = actionContext.getArg(0).getCode();
                    if (codeParam0 == 22)
                    {
                        clockChoices = true;
                    }
                    else if (codeParam0 == 27)
                    {
                        stateChoices = true;
                    }
                    else if (codeParam0 >= 14 && codeParam0 <= 21)
                    {
                        rangeChoices = true;
                    }
                }

                if (rangeChoices)
                {
                    return Settings.getAwakeLabels(res);
                }
                if (clockChoices)
                {
                    return ClockAlarms.getModeNames(res);
                }
                if (stateChoices)
                {
                    return Settings.getPermissionLabels(res);
                }
                // Returns null here without consulting the registry, unlike branches that only
                // leave stringsArrId at -1.
                return null;
            }
            else if (stringResId == 0)
            {
                // The first and fourteenth labels depend on the platform level and on foreground
                // monitoring support, so the wording can change per device while the length,
                // twenty-nine entries, stays the same.
                return ResourceStrings.getStrings(res,
                        new int[]{
                                (AppUtils.isLollipopOrLater() ? R.string.settings_launch_check_time_action_label_post_l : R.string.settings_launch_check_time_action_label),
                                R.string.settings_bt_check_time_action_label,
                                R.string.settings_wifi_check_time_action_label,
                                R.string.settings_gps_check_time_action_label,
                                R.string.settings_loc_check_time_action_label,
                                R.string.settings_gps_check_timeout_action_label,
                                R.string.settings_off_check_time_action_label,
                                R.string.settings_off_check_timeout_action_label,
                                R.string.settings_bt_check_timeout_action_label,
                                R.string.settings_wifi_check_timeout_action_label,
                                R.string.settings_focus_time_action_label,
                                R.string.settings_workaround_label,
                                R.string.settings_wakeup_label,
                                (MonitorSupport.canMonitorForeground() ? R.string.settings_monitor_fore_label : R.string.settings_monitor_fore_label_wont_have_effect),
                                R.string.settings_divider_gestures,
                                R.string.settings_proximity_sensor,
                                R.string.settings_light_sensor,
                                R.string.settings_pressure_sensor,
                                R.string.settings_temperature_sensor,
                                R.string.settings_humidity_sensor,
                                R.string.settings_magnet_sensor,
                                R.string.settings_step_sensor,
                                R.string.settings_clock_alarms_label,
                                R.string.ml_view_runlog,
                                R.string.settings_extra_logging_label,
                                R.string.settings_debugsd_label,
                                R.string.settings_lock_code_label,
                                R.string.settings_appcheck_method_label,
                                R.string.settings_motion_detection_label});
            }
        }
        else if (code == 135 && stringResId == 0)
        {
            stringsArrId = R.array.goto_options;
        }
        else if (code == 820)
        {
            stringsArrId = R.array.actionedit_array_action_choices_stay_on;
        }
        else if (code == 53 && stringResId == 2)
        {
            choices = WebControlChoices.getLabels(res);
        }
        else if (code == 612 && stringResId == 2)
        {
            choices = VideoControlChoices.getLabels(res);
        }
        else if (code == 64 && stringResId == 2)
        {
            choices = MapControlChoices.getLabels(res);
        }
        else if (code == 989)
        {
            stringsArrId = R.array.night_mode_choices;
        }
        else if (code == 443)
        {
            stringsArrId = R.array.actionedit_array_action_choices_mediaplayer;
        }
        else if (code == 735)
        {
            stringsArrId = R.array.choices_mobile_network_mode;
        }
        else if (code == 310)
        {
            // From Lollipop on, only off and vibrate are offered, as two strings built here;
            // earlier versions use the resource array.
            if (AppUtils.isLollipopOrLater())
            {
                return new String[]{ResourceStrings.getResourceString(res, R.string.word_off),
                        ResourceStrings.getResourceString(res, R.string.word_vibrate)};
            }
            stringsArrId = R.array.actionedit_array_action_choices_silent_mode;
        }
        else if (code == 312)
        {
            choices = DoNotDisturb.getLabels(res);
        }
        else if (code == 877)
        {
            // Argument 9, the target, uses the intent target array; every other argument of code
            // 877 gets the intent category array, including arguments that are not choice
            // arguments.
            if (stringResId == 9)
            {
                stringsArrId = R.array.intent_targets;
            }
            else
            {
                stringsArrId = R.array.android_intent_categories;
            }
        }
        else if ((code == 525 && stringResId == 4) || (code == 523 && stringResId == 7))
        {
            stringsArrId = R.array.led_colours;
        }
        else if (code == 159)
        {
            stringsArrId = R.array.choices_bool_value;
        }
        else if (code == 444 && stringResId == 0)
        {
            stringsArrId = R.array.choices_bool_value;
        }
        else if ((code == 902 && stringResId == 0) || (code == 901 && stringResId == 0))
        {
            stringsArrId = R.array.get_fix_sources;
        }
        else if (code == 555)
        {
            stringsArrId = R.array.beyondpod_choices;
        }
        else if (code == 235)
        {
            stringsArrId = R.array.secure_settings_sources;
        }
        else if (code == 905)
        {
            stringsArrId = R.array.location_mode_sources;
        }
        else if (code == 555)
        {
            stringsArrId = R.array.beyondpod_choices;
        }
        else if (code == 568)
        {
            stringsArrId = R.array.dailyroads_choices;
        }
        else if (code == 701 && stringResId == 0)
        {
            stringsArrId = R.array.dpad_choices;
        }
        else if (code == 703)
        {
            stringsArrId = R.array.button_choices;
        }
        else if (((code == 794 || code == 795) && stringResId == 1) || ((code == 57 || code == 58) && stringResId == 2))
        {
            stringsArrId = R.array.element_orientation_choices;
        }
        else if (code == 643 && stringResId == 0)
        {
            stringsArrId = R.array.officetalk_actions;
        }
        else if (code == 643 && stringResId == 1)
        {
            stringsArrId = R.array.officetalk_statuses;
        }
        else if (code == 371)
        {
            stringsArrId = R.array.astrid_choices;
        }
        else if (code == 490)
        {
            stringsArrId = R.array.grab_release;
        }
        else if (code == 442 && stringResId == 0)
        {
            stringsArrId = R.array.in_out_choices;
        }
        else if (code == 124)
        {
            return new String[]{"/system"};
        }

        else if (code == 915)
        {
            if (stringResId == 0)
            {
                // Lists CPU indexes as text: four CPUs give "0", "1", "2" and "3". A count of zero
                // gives an empty but non-null array, which is returned as it is instead of falling
                // back to the registry.
                int count = CpuInfo.getCount();
                choices = new String[count];

                for (int i = 0; i < count; i++)
                {

                    choices[i] = String.valueOf(i);
                }
            }
        }
        else if (code == 458)
        {
            stringsArrId = R.array.widgetlocker_choices;
        }
        else if (code == 59)
        {
            stringsArrId = R.array.reboot_choices;
        }
        else if (code == 456)
        {
            stringsArrId = R.array.jd_data_choices;
        }
        else if (code == 556)
        {
            stringsArrId = R.array.newsrob_choices;
        }
        else if (code == 599)
        {
            stringsArrId = R.array.duetoday_choices;
        }
        else if ((code == 559 && stringResId == 2) || (code == 445 && stringResId == 3) || (code == 171 && stringResId == 3) || (code == 172 && stringResId == 4))
        {
            stringsArrId = R.array.array_sound_streams;
        }
        else if (code == 47 && stringResId == 1)
        {
            choices = Scene.getDisplayAsLabels(res);
        }
        else if (code == 47 && stringResId == 4)
        {
            choices = Scene.getAnimationLabels(res);
        }
        else if (code == 48 && stringResId == 1)
        {
            choices = Scene.getAnimationLabels(res);
        }
        else if (code == 192 && stringResId == 2)
        {
            stringsArrId = R.array.array_sound_streams;
        }
        else if (code == 192 && stringResId == 0)
        {
            stringsArrId = R.array.ringtone_types;
        }
        else if (code == 195 && stringResId == 2)
        {
            choices = ChoiceLists.getLabels(res);
        }
        else if (code == 194 && stringResId == 1)
        {
            choices = Scene.getTestLabels(res);
        }
        else if (code == 457)
        {
            stringsArrId = R.array.ringtone_types;
        }
        else if (code == 341)
        {
            choices = TestChoices.Net.getLabels(res);
        }
        else if (code == 342)
        {
            choices = TestChoices.File.getLabels(res);
        }
        else if (code == 343)
        {
            choices = TestChoices.Media.getLabels(res);
        }
        else if (code == 344)
        {
            choices = TestChoices.App.getLabels(res);
        }
        else if (code == 349)
        {
            choices = TestChoices.System.getLabels(res);
        }
        else if (code == 345)
        {

            choices = TestChoices.Variable.getLabels(res);
        }
        else if (code == 346)
        {
            choices = TestChoices.Phone.getLabels(res);
        }
        else if (code == 347)
        {
            choices = TestChoices.ThisApp.getLabels(res);
        }
        else if (code == 348)
        {
            choices = TestChoices.Display.getLabels(res);
        }
        else if (code == 595 && stringResId == 2)
        {
            stringsArrId = R.array.variable_query_input_types;
        }
        else if (code == 426)
        {
            stringsArrId = R.array.actionedit_array_action_choices_wifi_control;
        }
        else if (code == 427)
        {
            stringsArrId = R.array.actionedit_array_action_choices_wifi_sleep_policy;
        }

        else if (code == 909)
        {
            stringsArrId = R.array.actionedit_array_action_choices_contacts;
        }
        else if (code == 512)
        {
            stringsArrId = R.array.status_bar_positions;
        }
        else if (code == 596)
        {
            if (stringResId == 1)

            {
                stringsArrId = R.array.variable_conversions;
            }

            else
            {

                if (stringResId == 3)
                {

                    stringsArrId = R.array.base64_modes;
                }

            }
        }
        else if (code == 119 && stringResId == 0)
        {
            stringsArrId = R.array.actionedit_array_map_modes;
        }

        // Nothing found here: ask the action registry for an array resource
        if (stringsArrId == -1 && choices == null)
        {
            // Also reached when a code matched a branch but its argument index did not, such as
            // code 101 with argument 1.
            stringsArrId = ActionRegistry.getAllActions().getChoicesArrayId(code, res, stringResId, actionContext);
        }
        // Labels computed in code win over any resource id; a resource id from a branch or from
        // the registry is resolved to its string array, and when the registry also gives -1 the
        // result is null.
        if (choices != null)
        {
            return choices;
        }
        else if (stringsArrId != -1)
        {
            if (stringsArrId == R.array.actionedit_array_action_choices_mediaplayer)
            {
                return ResourceStrings.getStringArray(res, stringsArrId);
            }
            else
            {
                return ResourceStrings.getStringArray(res, stringsArrId);
            }
        }
        return null;
    }

    /**
     * Position into intentCategories: 0 yields null and any position past the last entry throws.
     */
    public static String getLabel(int position)
    {
        return intentCategories[position];
    }





    /**
     * These five arrays repeat values defined near the top of the class (stream names, encoder ids
     * and names, format extensions, audio sources) as separate instances.
     */
    public static final String[] streamNames = new String[]{"call", "system", "ringer", "media", "alarm", "notification"};


    public static final int[] audioEncoderValues = new int[]{1, 2, 3};

    public static final String[] audioEncoderNames = new String[]{"amrn", "amrw", "aac"};

    public static final String[] outputFormatNames = new String[]{"mp4", "3gp", "amr", "awb", "amr"};

    public static final String[] audioSourceNames = new String[]{"def", "mic", "callout", "callin", "call"};


    /**
     * Read by getColour; nine entries, so valid indexes are 0 to 8.
     */
    private static final int[] colours = new int[]{-65536, -16711936, -16776961, -256, -16711681, -65281, -23296, -38476, -1};








    public static String[] displayNames;

    public static int[] intCodes;

    public static int[] intLabels;

    public static int[] intFlags;

    public static String[] stringLabels;

    // codes of actions that are unavailable on this device





    private static String[] altNames;


    /**
     * populateScreen turns a stored integer into a constant through InputType.values(), so the
     * declaration order is what a stored value means, and inputTypeFlags maps each constant to
     * keyboard flags.
     */
    public static enum InputType {Normal, CapWords, CapLetters, NumericDecimal, NumericInteger, Password, PhoneNumber, PassCode};

    /**
     * Same order as disableLabels, five entries.
     */
    public static enum AlarmDisableMode {SnoozeCurrent, DisableCurrentOrNext, DisableByLabel, DisableByTime, DisableAny};

    /**
     * Same order as listOperationStrings, fourteen entries.
     */
    public static enum ListOperation {RemoveDuplicates, Reverse, RotateLeft,
	RotateRight, Shuffle, SortAlphaCasefull, SortAlphaCasefullReverse, SortAlphaCaseless,
	SortAlphaCaselessReverse,
	SortLengthShortestFirst, SortLengthLongestFirst, SortNumericInteger,
	SortNumericFloatingPoint, Squash};

    /**
     * Finds a name among those recorded before the do-not-disturb renaming; the result is a
     * position in specs, or whatever AppUtils.indexOfString gives for no match.
     */
    public static int indexOfAltName(String name) {
        return AppUtils.indexOfString(name, altNames);
    }

    // true when the first three int args are fixed values 59, 59 and 23
    public static boolean isEndOfDay(ActionContext ac) {
	return !ac.getIntArg(0).isVariable() && !ac.getIntArg(1).isVariable() && !ac.getIntArg(2).isVariable()
	    && ac.getIntArg(0).getValue() == 59 && ac.getIntArg(1).getValue() == 59 && ac.getIntArg(2).getValue() == 23;
    }

    /**
     * No check beyond the array's own bounds: index 9 or a negative index throws.
     */
    public static int getColour(int index) {
        return colours[index];
    }

    /**
     * True only for codes 30, 35 and 134.
     */
    public static boolean isTypeCode(int code) { return AppUtils.indexOfId(code, codes)!=-1; }

    /**
     * Builds an explicit intent for a class in the system settings package; refreshUnavailable
     * uses it for codes 251 and 257, whose codeToLabel entries are class names rather than intent
     * actions.
     */
    public static Intent settingsIntent(String name) {
	Intent si = new Intent();
	si.setComponent(new ComponentName("com.android.settings", name));
	return si;
    }

    /**
     * Before the first refreshUnavailable every code, known or not, counts as available;
     * afterwards a code is available unless it is in the set.
     */
    public static synchronized boolean isAvailable(int code) {
        return actionCodeSet == null || !actionCodeSet.contains(code);
    }

    // some checks are expensive, so they run only when the action is used
    public static synchronized void checkAvailability(Context context, int code) {

        // Works only after refreshUnavailable and only for codes not yet marked. Codes 114, 113,
        // 439 and 512 are rechecked on every call until marked, while 511, 332 and 101 are checked
        // once, guarded by their flags.
        if (actionCodeSet != null && !actionCodeSet.contains(code)) {
            if (code == 114) {
                if(!ResourceCompat.systemControl.isGranted(context))
                    actionCodeSet.add(114);
            }
            else if (code == 113)
            {
                if(!ResourceCompat.systemControl.isGrantedForWrite(context))
                    actionCodeSet.add(113);
            }
            else if (code == 439) {
                if(!ResourceCompat.secureSettings.isGranted(context))
                    actionCodeSet.add(439);
            }
            else if (code == 512) {
                if(!ResourceCompat.settingsAccess.isGranted(context))
                    actionCodeSet.add(512);
            }
            else if (code == 511) {
                // The overlay test runs only when DeviceInfo says it is needed, and overlayChecked
                // is set only in that case.
                if (DeviceInfo.isOverlayCheckNeeded())  {
                    if (!overlayChecked) {
                        if (!PermissionChecks.canDrawOverlays(context))
                            actionCodeSet.add(511);
                        overlayChecked = true;
                    }
                }
            }
	    else if (code == 332) {
                // canToggleGps sends two broadcasts around a one-second sleep, and because this
                // method is synchronized the class lock is held all that time, blocking
                // isAvailable and refreshUnavailable on other threads.
                if(!gpsChecked) {
                    if(!canToggleGps(context))
                        actionCodeSet.add(332);
                    gpsChecked = true;
                }
            }
            else if (code == 101)
            {
                if (!cameraChecked)
                {
                    if (!PermissionChecks.canUseCamera(context))
                        actionCodeSet.add(101);
                    cameraChecked = true;
                }
            }
        }
    }

    /**
     * Four codes in a new array on each call, so callers may change what they get.
     */
    public static int[] preferredIds() {
	return new int[] {820, 427, 333, 323};
    }

    /**
     * Single.just takes a finished value, so both checks run when this method is called, not when
     * the Single is subscribed; every subscriber sees the answer from that moment. The context
     * plays no part.
     */
    public static Single<Boolean> observeSupport(Context context) {
        return Single.just(Boolean.valueOf(ResourceCompat.remoteShell.isAvailable() && ResourceCompat.remoteShellState.isReady()));
    }

    /**
     * Without force an existing set is kept and the call returns at once. Otherwise the whole set
     * is replaced, so codes that checkAvailability had added are dropped, and then rebuilt from
     * package queries, SDK levels and service checks.
     */
    public static synchronized void refreshUnavailable(Context context, boolean force) {

        if(actionCodeSet != null && !force) return;
        actionCodeSet = new HashSet<Integer>();

        int sdk = AppUtils.getSdkVersion();

	PackageManager packageManager = context.getPackageManager();
	if(packageManager != null) {

	    // Each settings-screen action is marked when AppUtils.isNullOrEmpty accepts the activity
	    // query for its intent; 251 and 257 are queried with an explicit component instead of an
	    // action string.
	    for(Map.Entry<Integer,String> entry: getCodeToLabel().entrySet()) {

		int key = entry.getKey();
		Intent intent;
		if(key != 251 && key != 257)
		    intent = new Intent(entry.getValue(), null);
		else
		    intent = settingsIntent(entry.getValue());

		if(AppUtils.isNullOrEmpty(packageManager.queryIntentActivities(intent, 0)))
		    actionCodeSet.add(entry.getKey());
	    }

	    // Code 735, mobile network mode, needs a broadcast receiver for this intent; the query
	    // asks for receivers, not activities.
	    Intent tapIntent = new Intent("com.android.internal.telephony.MODIFY_NETWORK_MODE");
	    if(AppUtils.isNullOrEmpty(packageManager.queryBroadcastReceivers(tapIntent, 0)))
		actionCodeSet.add(735);

	    if(AppUtils.isNullOrEmpty(packageManager.queryBroadcastReceivers(AppUtils.getReceiverCheckIntent(), 0)))
		actionCodeSet.add(459);

	    // The alarm intent is built with hour and minutes 0, no title, no ringtone and no UI only
	    // to ask whether any activity accepts it; code 566 stays available when one does.
	    if(AppUtils.isNullOrEmpty(packageManager.queryIntentActivities(createAlarmIntent(context, 0,0, null, null, 0, false), 0)))
		actionCodeSet.add(566);

	    if(AppUtils.isNullOrEmpty(packageManager.queryIntentActivities(new Intent("android.intent.action.SET_TIMER"), 0)))
		actionCodeSet.add(543);

            // Code 903 is marked when no activity handles speech recognition.
            if(AppUtils.isNullOrEmpty(packageManager.queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0)))
                actionCodeSet.add(903);

	    if(AppUtils.isNullOrEmpty(packageManager.queryIntentActivities(new Intent("com.google.code.apndroid.intent.action.CHANGE_REQUEST"), 0)))
		actionCodeSet.add(450);

	    // When the named package is missing, every action in category 125 is marked at once, using
	    // the list built at class load.
	    if(!PackageUtils.isInstalled(packageManager, "net.dinglisch.android.zoom"))
		for(Integer arc : categoryToCodes.get(125))
		    actionCodeSet.add(arc);

            // Third-party checks run only when a PackageManager exists; updateAppAvailability adds
            // or removes codes in the same set.
            updateAppAvailability(packageManager);
	}

        // Each feature check in turn marks the actions depending on it: wallpaper (109), Bluetooth
        // status and SCO (294, 296), app shortcuts (161), screenshot (176), timezone on restricted
        // builds (440), quick settings (162), tile add and remove (157, 158) and cancel alarm
        // outside full builds (165).
        if(!WallpaperSupport.isAvailable(context))
	    actionCodeSet.add(109);

	// && binds tighter than ||, so a global action is marked when neither the service is running
	// nor the fallback is available, or when the service cannot perform the code's default from
	// getDefaultCode. A stopped service with an available fallback and a passing canPerform leaves
	// the action available.
	for (int code : AccessibilityActions.globalActionCodes)
		if (!MyAccessibilityService.isRunning() && !AccessibilityFallback.isAvailable() || !MyAccessibilityService.canPerform(getDefaultCode(code)))
			actionCodeSet.add(code);

	if(!BluetoothSupport.isAvailable(context)) {
            actionCodeSet.add(294);
            actionCodeSet.add(296);
        }

        if(!AppShortcutSupport.isAvailable())
            actionCodeSet.add(161);

        if (!ScreenshotSupport.isAvailable())
	    actionCodeSet.add(176);

	if (AppUtils.isRestrictedBuild())
	    actionCodeSet.add(440);

	if (!QuickSettingsSupport.isAvailable())
	    actionCodeSet.add(162);

	if (!TileRequestSupport.isAvailable()) {
	    actionCodeSet.add(157);
	    actionCodeSet.add(158);
	}

        if(!AppUtils.isFullBuild())
	    actionCodeSet.add(165);

	// SDK levels decide several codes: below 19 marks 166 and 252, 21 to 25 marks 731, below 21
	// marks 312, and 16 or above marks 258.
	if(sdk < 19)
	    actionCodeSet.add(166);

	// Codes listed by UnavailableActions are added whatever the device checks say.
	actionCodeSet.addAll(UnavailableActions.getInstance().getCodes());

        if(sdk >= 21 && sdk < 26) actionCodeSet.add(731);

	if(sdk < 21)
	    actionCodeSet.add(312);

	// Code 156, MIDI play, needs a device from USBHandler.
	if(USBHandler.getDevice(context) == null)
	    actionCodeSet.add(156);

	if(sdk < 19)
	    actionCodeSet.add(252);

	if(sdk >= 16) actionCodeSet.add(258);

        // No camera marks 101; a device with a camera can still lose 101 later through the
        // permission test in checkAvailability.
        if(Camera.getNumberOfCameras() < 1)
	    actionCodeSet.add(101);

        if(!PermissionChecks.isOverlaySupported() || !PermissionChecks.canDrawOverlays(context))
            actionCodeSet.add(511);

	// Without the location service both get fix (902) and the GPS toggle (332) are marked.
	if(ActionLauncher.getService(context, Context.LOCATION_SERVICE, "ActionSpecs", "initUnavail")==null) {
	    actionCodeSet.add(902);
	    actionCodeSet.add(332);
        }

	// streams the audio manager rejects are unavailable
	AudioManager audioManager = (AudioManager)ActionLauncher.getService(context,
						    Context.AUDIO_SERVICE, "ActionSpecs", "initUnavail");

	// A missing AudioManager marks every volume action; otherwise each stream is tested on its
	// own, so one rejected stream marks only its action.
	for(Integer code : codeToIntValue.keySet()) {

	    if(audioManager == null)
		actionCodeSet.add(code);
	    else {
		try {
		    audioManager.getStreamVolume(codeToIntValue.get(code));
		}
		catch (IllegalArgumentException iae) {
		    actionCodeSet.add(code);
		}
	    }
	}

	    // Code 151, a deprecated table entry, is marked on every device.
	    actionCodeSet.add(151);

	    // Without phone features the vibrate actions (61, 62), the system notification vibrate
	    // (258) and the vibrate notification (536) are marked.
	    if(!AppUtils.hasPhoneFeatures(context)) {
                actionCodeSet.add(61);
                actionCodeSet.add(62);
                actionCodeSet.add(258);
                actionCodeSet.add(536);
	    }

	// CPU setting (915) depends on CpuInfo and reboot (59) on a reboot shell command existing.
	if(!CpuInfo.isAvailable())
	    actionCodeSet.add(915);

	if(!ShellCommands.exists("reboot"))
	    actionCodeSet.add(59);

	// These six codes are marked on every device.
	actionCodeSet.add(434);
	actionCodeSet.add(428);
	actionCodeSet.add(429);
	actionCodeSet.add(435);
	actionCodeSet.add(437);
	actionCodeSet.add(436);

	// A NoClassDefFoundError from SmsManager.getDefault() is caught and counts as no SMS support,
	// so both SMS actions (41, 42) are marked instead of the pass ending.
	boolean canDoSMS = false;
	try {
	    canDoSMS = SmsManager.getDefault() != null;
	}
	catch (NoClassDefFoundError ignore) {
	}

	if(!canDoSMS) {
	    actionCodeSet.add(42);
	    actionCodeSet.add(41);
	}

	// Code 734, silence ringer, is marked when no telephony service is found or when
	// MobileDataSupport cannot toggle; either test alone marks it.
	ITelephony telephonyService = TelephonyHelper.getTelephony(context);
	if (telephonyService==null)
	    actionCodeSet.add(734);
        if(!MobileDataSupport.canToggle(context))
            actionCodeSet.add(734);

	// && binds tighter than ||, so 732, radio status, is marked on every SDK 23 or later device,
	// and below that only when there is no telephony service, no system control and no mobile data
	// toggle.
	if (sdk >= 23 || telephonyService == null && !ResourceCompat.systemControl.isAvailable() && !MobileDataSupport.canToggle(context))
	    actionCodeSet.add(732);

    }

    /**
     * Each of the seven getSceneGroupFor methods puts "Scene Group " before one built-in scene
     * name; getActionLabel returns them for the codes whose scene they name.
     */
    public static String getSceneGroupForZero() {
        return "Scene Group " + BuiltInScenes.nameForCode551();
    }

    public static String getSceneGroupForThree() {
        return "Scene Group " + BuiltInScenes.nameForCode550();
    }

    public static String getSceneGroupForOne() {
        return "Scene Group " + BuiltInScenes.nameForCode941();
    }

    public static String getSceneGroupForSix() {
        return "Scene Group " + BuiltInScenes.nameForCode552();
    }

    public static String getSceneGroupForFour() {
        return "Scene Group " + BuiltInScenes.nameForCode436();
    }

    public static String getSceneGroupForFive() {
        return "Scene Group " + BuiltInScenes.nameForCode595();
    }

    public static String getSceneGroupForTwo() {
        return "Scene Group " + BuiltInScenes.nameForCode15();
    }

    /**
     * A popup gets null; anything else gets "Scene Group " plus the name. getActionLabel passes
     * boolean argument 7 of code 47 as isPopup.
     */
    public static String sceneGroupNameOrNull(String name, boolean isPopup) {
        String result;
        if (isPopup) result = null;
        else result = "Scene Group " + name;
        return result;
    }

    /**
     * shellName, easyActionName, killAppName, pluginName, accessibilityGlobalName and jsiName each
     * join a fixed prefix and a number, so shellName(3) is "Shell3".
     */
    public static String shellName(int i) {
        return "Shell" + i;
    }

    public static String easyActionName(int i) {
        return "EasyAction" + i;
    }

    public static String killAppName(int i) {
        return "KillApp" + i;
    }

    public static String pluginName(long pluginCode) {
        return "Plugin" + pluginCode;
    }

    public static String accessibilityGlobalName(long action) {
        return "AccessibilityGlobal" + action;
    }

    /**
     * A prefix test: any name made by pluginName passes, and so does any other string starting
     * with "Plugin".
     */
    public static boolean isPluginName(String name) {
        return name.startsWith("Plugin");
    }

    /**
     * These codes overlap the setting codes in codeToName and add 113, 235, 256 and 258; 333
     * counts only below SDK 17.
     */
    public static boolean isProxyAction(int code) {
        switch (code) {
            case 113:
            case 136:
            case 177:
            case 235:
            case 256:
            case 258:
            case 259:
            case 427:
            case 808:
            case 810:
            case 812:
            case 820:
            case 822:
                return true;
            case 333:
                return AppUtils.getSdkVersion() < 17;
            default:
                return false;
        }
    }

    // name of the group an action runs in, or null when it needs none
    public static String getActionLabel(Context context, ActionContext action, Bundle scene, int plugin) {

	// The order of tests matters: plugin codes and accessibility global actions are named by the
	// plugin number first, then file-category actions (isHalfAction) and proxy actions go to
	// "Proxy Group", then the code switch runs, and only after that is the action registry
	// consulted.
	int code = action.getCode();

        if (isCustomCode(code))
            return pluginName((long) plugin);
        else if (AccessibilityActions.isGlobalAction(code))
            return accessibilityGlobalName((long) plugin);
        else if (isHalfAction(action)) return "Proxy Group";
        else if (isProxyAction(action.getCode())) return "Proxy Group";

        switch(code) {
            case 15:
                return getSceneGroupForTwo();
            case 18:
                return killAppName(plugin);
            // Variant 2 always goes to the proxy group; otherwise the scene name in argument 0 is
            // expanded with Variables.replace against the scene bundle, and boolean argument 7,
            // listed in the table as continue task immediately, turns the result into null.
            case 47:
                if (action.getVariant() == 2)
                    return "Proxy Group";
                return sceneGroupNameOrNull(Variables.replace(context, action.getStringArg(0).getValue(), scene), action.getBoolArg(7).getValue());
            case 101:
            case 134:
            case 176:
                return "Proxy Group";
            case 123:
                return shellName(plugin);
            // JavaScript actions whose script contains dialogs run in the proxy group; the rest
            // get a per-plugin "JSI" name.
            case 129:
            case 131:
                if (ScriptHelper.scriptHasDialogs(ScriptHelper.getScriptFromAction(context, action, scene)))
                    return "Proxy Group";
                AppLog.debug("ActionSpecs", "non-proxy");
                return jsiName(plugin);
            case 173:
                return "Proxy Group";
            case 436:
                return getSceneGroupForFour();
            case 445:
                return "Music";
            case 550:
                return getSceneGroupForThree();
            case 551:
                return getSceneGroupForZero();
            case 552:
                return getSceneGroupForSix();
            case 559:
            case 699:
                return "Speech Group";
            case 595:
                return getSceneGroupForFive();
            case 902:
                return "Fix Group";
            case 941:
                return getSceneGroupForOne();
        }

        // Codes not handled above that the action registry knows get an "EasyAction" name; every
        // other code gets null.
        if (ActionRegistry.getAllActions().getAction(code) != null)
            return easyActionName(plugin);

        return null;
    }

    public static String jsiName(int i) {
        return "JSI" + i;
    }

    /**
     * Must run after initActionNames, because the comparator sorts by display name.
     * Categories.sort reorders categoryCodes, which shifts every position-based category lookup;
     * then each category's full code list is sorted, while the visible and hidden lists keep table
     * order.
     */
    public static void sortSceneGroups(Context context) {
	Categories.sort(context, 130, 140, categoryCodes, categoryStringIds);

	// fixed-category codes first, then by display name
	for (List<Integer> groupCodeList: categoryToCodes.values()) {
	    // A raw Comparator with Object casts; the elements are the Integer codes in
	    // categoryToCodes.
	    Collections.sort(groupCodeList, new Comparator() {
		    @Override
		    public int compare(Object first, Object second) {
			return compareCodes((Integer)first, (Integer)second);
		    }
		    public int compareCodes(Integer code1, Integer code2) {
			boolean c1Sticky = isFixedCategory(code1);
			boolean c2Sticky = isFixedCategory(code2);
			// A negative result puts the first code first, so a code that isFixedCategory rejects
			// sorts before one it accepts, and codes on the same side are ordered by display name
			// ignoring case; with neither fixed, "beep" comes before "Flash".
			return c2Sticky && !c1Sticky ? -1 :
			    (c1Sticky && !c2Sticky) ? 1 :
			    getDisplayName(code1).compareToIgnoreCase(getDisplayName(code2));
		    }
		});
	}
    }

    /**
     * The second argument plays no part; code indexes mapIndexes directly and must be 0 to 3.
     */
    public static final int mappedColumn(int code, int index) {
	return mapIndexes[code];
    }

    // toggles GPS by broadcast and back again to see whether toggling works
    private static boolean canToggleGps(Context context) {

	// The answer is true only when the GPS provider state read after a one-second wait differs
	// from the state read before the first broadcast; with no LocationManager, false comes back
	// and nothing is sent.
	boolean canToggle = false;

	LocationManager locationManager = (LocationManager) ActionLauncher.getService(
                                                          context, Context.LOCATION_SERVICE, "ActionSpecs", "testGPS");
	Intent gpsOptionsIntent = AppUtils.getGpsToggleIntent();
	// The data "3" is set once, so both broadcasts carry it.
	gpsOptionsIntent.setData(Uri.parse("3"));

	if (locationManager != null) {

	    boolean gpsOn = LocationUtils.isProviderEnabled(locationManager,
                                                     LocationManager.GPS_PROVIDER);

	    try {
		// A failed send is logged and the test goes on, reading the provider state after the wait
		// as usual.
		context.sendBroadcast(gpsOptionsIntent);
	    }
	    catch (Exception e) {
		AppLog.error("ActionSpecs", "testGPS", e);
	    }

	    try {
		// Blocks the calling thread for a second; an interrupt is logged and the state is read
		// early.
		Thread.sleep(1000);
	    } catch (InterruptedException e) {
		AppLog.error("ActionSpecs", "testGPS", e);
	    }

	    boolean newGpsOn = LocationUtils.isProviderEnabled(locationManager,
                                                         LocationManager.GPS_PROVIDER);

	    if (gpsOn != newGpsOn) {
		AppLog.debug("ActionSpecs", "value changed, we can toggle GPS");
		canToggle = true;
	    }

	    // Sent whether or not the first broadcast changed anything, to toggle back when it did.
	    context.sendBroadcast(gpsOptionsIntent);
	}
	return canToggle;
    }

    /**
     * Appends an XML description of actions to sb. With doAll the list holds only CodeRegistry
     * actions; otherwise it is allActionCodes, the built-in specs. Each action becomes one element
     * carrying its code, display name, argument count and category label, with one child per
     * argument.
     */
    public static void writeActions(Resources resources, boolean doAll, StringBuilder sb) {

	List<Integer> actions = doAll?new ArrayList<Integer>():allActionCodes;

	if(doAll)
	    for(int i=0; i<CodeRegistry.count(CodeRegistry.CodeKind.Action);i++)
		actions.add(CodeRegistry.getValue(CodeRegistry.CodeKind.Action, i));

	for (Integer code : actions ) {

	    // getSpec gives null for an unknown code below 1000, so every code listed needs a spec;
	    // registry codes of 1000 or above use CUSTOM_SPEC.
	    int numParams = getSpec(code).getArgCount();

	    int categoryCode = getSpecDefault(code);
	    XmlWriter.writeElementStart(sb, "action", code, getDisplayName(code), numParams,
		  getResourceLabel(resources, categoryCode));

            if ( numParams > 0 ) {

		sb.append(">");
		for (int i=0; i<numParams; i++)
		{
		    int specValue = getSpecParamType(code, i);

		    String[] choices = null;
		    String type;
		    String specName = ArgSpecs.getName(specValue);
		    // Type 0 is written as "option" when getChoices finds labels and "valueOrVariable"
		    // otherwise; with the null context, code 133 argument 1 always ends as
		    // valueOrVariable.
		    if (specValue == 0) {
			choices = getChoices(resources, code, i, (ActionContext) null);
			type = choices==null?
			    "valueOrVariable":"option";
		    }
		    else
			type = specName;

		    XmlWriter.writeArg(sb, i, getSpecParamLabel(resources, code, i), specName, type,
			 choices,
			 needsDefault(code, i), getSpecText(code, i));

                }

                // An action with arguments gets a separate end tag after its children; one without
                // arguments is closed as an empty element.
                sb.append("\n</action>\n");
	    }
	    else
		sb.append("/>\n");
        }
    }

    /**
     * Reports whether an argument needs a default supplied: type 1 when its spec text has fewer
     * than three colon parts, type 4 when its spec text is neither "true" nor "false". For type 1,
     * "t:1" gives true and "t:1:?" gives false.
     */
    public static boolean needsDefault(int code, int optionIndex) {

	int tempParInt = getSpecParamType(code, optionIndex);

        if ((tempParInt == 1 && !hasIntDefault(code,optionIndex)) ||
            (tempParInt == 4 && !hasCheckboxDefault(code,optionIndex)))
            return(true);
        else
            return(false);
    }

    /**
     * Reads actionCodeSet, so refreshUnavailable must have run. It writes an empty element for
     * each code that is not in the unavailable set, built-in codes first and then registry codes;
     * only codes of 1000 or above carry a display name.
     */
    public static void writeMissingActions(StringBuilder sb) {
	List<Integer> allCodes = new ArrayList<>();
	allCodes.addAll(allActionCodes);
	for(int i=0; i<CodeRegistry.count(CodeRegistry.CodeKind.Action);i++)
	    allCodes.add(CodeRegistry.getValue(CodeRegistry.CodeKind.Action, i));

        for (Integer actionCode: allCodes)
        {
            // Membership in the unavailable set is what skips a code; built-in codes below 1000
            // are written with a null name.
            if (!actionCodeSet.contains(actionCode))
            {
                if (isCustomCode(actionCode))
                    XmlWriter.writeElementStart(sb, "action", actionCode, getDisplayName(actionCode));
                else
                    XmlWriter.writeElementStart(sb, "action", actionCode, null);

                sb.append("/>\n");
            }
        }
    }

    // marks actions that need a third-party app as unavailable when it is missing
    public static void updateAppAvailability(PackageManager packageManager) {

	// Each third-party action is marked when its package check fails and unmarked when it passes,
	// so calling this again after an app is installed or removed updates the set both ways; it
	// needs actionCodeSet to exist.
	if (!PackageUtils.isInstalled(packageManager, "com.teslacoilsw.flashlight") &&
	    !PackageUtils.isInstalled(packageManager, "com.teslacoilsw.flashlightDonate"))
	    actionCodeSet.add(444);
	else
	    actionCodeSet.remove(444);

	if (!PackageUtils.isInstalled(packageManager, "com.latedroid.juicedefender") &&
	    !PackageUtils.isInstalled(packageManager, "com.latedroid.juicedefender.beta")) {
	    actionCodeSet.add(456);
	    actionCodeSet.add(395);
	}
	else {
	    actionCodeSet.remove(395);
	    actionCodeSet.remove(456);
	}

	String gentleAlarm = "com.mobitobi.android.gentlealarm";
	String gentleAlarmBeta = gentleAlarm+"beta";
	String gentleAlarmTrial = gentleAlarm+"trial";

	// Each of the three package checks passes 75 as a third argument; code 911 stays available
	// when any one of them passes.
	if (!PackageUtils.isInstalled(packageManager, gentleAlarm, 75) &&
	    !PackageUtils.isInstalled(packageManager, gentleAlarmBeta, 75) &&
	    !PackageUtils.isInstalled(packageManager, gentleAlarmTrial, 75))
	    actionCodeSet.add(911);
	else
	    actionCodeSet.remove(911);

	// Parallel to whichAppCode: the package at position i decides the code at position i, so both
	// arrays must keep the same order and ten entries each.
	String[] appPackages = {
	    "com.teslacoilsw.widgetlocker",
	    "com.lslk.sleepbot",
	    "org.damazio.notifier",
	    "mobi.beyondpod",
	    "ocs.android.pro",
	    "com.timsu.astrid",
	    "com.grazerss",
	    "com.zegoggles.smssync",
	    "com.lakeridge.DueToday",
	    "com.dailyroads.v",
	};

	// Codes in appPackages order; the second package decides 442 and the fourth decides 555.
	int whichAppCode[] = new int[] {458, 442, 558, 555, 643, 371, 556, 553, 599, 568};

	{
	    int idx = 0;
	    for (String pkg: appPackages) {
		if (!PackageUtils.isInstalled(packageManager, pkg))
		    actionCodeSet.add(whichAppCode[idx]);
		else
		    actionCodeSet.remove(whichAppCode[idx]);
		idx++;
	    }
	}

    }

    /**
     * Relies on actionNames being parallel to specs, so initActionNames must have run. Entries
     * whose mapped id is 140, the deprecated ones, are left out, and the rest are sorted by
     * String.compareTo, which is case-sensitive.
     */
    public static List<String> getAvailableNames() {

	List<String> names = new ArrayList<>();
	int c = 0;
	for (String name : actionNames) {
	    if (specs[c].getMappedId() != 140)
	        names.add(name);
	    c++;
	}
	Collections.sort(names);
	return names;
    }

    /**
     * True exactly for the seven codes getSceneArgIndex knows: 941, 551, 550, 436, 595, 15 and
     * 552.
     */
    public static boolean hasMappedId(int code) {
	int sceneArgIndex = getSceneArgIndex(code);
	return sceneArgIndex != -1;
    }

    /**
     * The argument is an action code: true when its category is 102 and it is not a scene command.
     */
    public static boolean isFixedCategory(int categoryCode) {
	// Takes an action code: the scene element actions of category 102 qualify, while create, show,
	// hide, destroy and test scene (46, 47, 48, 49, 194) do not; sortSceneGroups uses this to
	// split each list.
	return getSpecDefault(categoryCode).intValue()==102 &&
	    !isSceneCommand(categoryCode);
    }

    /**
     * && binds tighter than ||, so this holds for argument 0 of a level action other than 323,
     * argument 2 of 65, and argument 5 of 57 and 58; (307, 0) gives true and (307, 1) gives false.
     */
    public static boolean isDefaultOption(int code, int paramIndex) {
	boolean result =
	    (code != 323 && isLevelAction(code))
	    && paramIndex == 0 ||
	    code == 65 && paramIndex == 2 ||
	    code == 58 && paramIndex == 5 ||
	    code == 57 && paramIndex == 5;

	return result;
    }

    /**
     * True only for argument 0 of an action that has arguments, when that argument's type is 2.
     */
    public static boolean isCountOption(ActionContext c, int paramIndex) {
	return c.getArgCount() > 0 && paramIndex == 0 && c.getArgType(paramIndex)==2;
    }

    /**
     * True only for argument 0 of type 1 whose label, as ArgSpecs extracts it from the spec text,
     * equals "m".
     */
    public static boolean isMediaOption(ActionContext c, int paramIndex) {
	return c.getArgCount() > 0 && paramIndex == 0 && c.getArgType(paramIndex)==1 &&
	    getInputLabel(c.getCode(), paramIndex).equals("m");
    }

    /**
     * Builds keyboard input flags for a scene text field; Normal and any constant without a case
     * keep the starting value 524289.
     */
    public static int inputTypeFlags(InputType inputType) {
        int flags = 524289;
        switch (inputType) {
            // PassCode sets 2 and falls into the CapWords case, which ORs in 0x2000, so PassCode
            // yields 8194 while CapWords alone yields 524289 | 0x2000 = 532481.
            case PassCode:
                flags = 2;
                // falls through to add the CapWords bit
            case CapWords:
                flags |= 0x2000;
                break;
            case CapLetters:
                flags = 528385;
                break;
            case NumericDecimal:
                flags = 12290;
                break;
            case NumericInteger:
                flags = 4098;
                break;
            case Password:
                flags = 524417;
                break;
            case PhoneNumber:
                flags = 3;
                break;
            default:
                break;
        }
        return flags;
    }

    /**
     * True when argIndex is the built-in scene argument of code; for a code without one, only -1
     * matches.
     */
    public static boolean hasSceneArgIndex(int code, int argIndex) {
        return getSceneArgIndex(code) == argIndex;
    }

    /**
     * Null candidates are skipped, so a name never matches an option that has no built-in scene.
     */
    public static boolean matchesName(String name, int code, int option) {
        for (String candidate : namesFor(code, option)) {
            if (candidate != null && candidate.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Code 551 yields both menu names whatever the option; any other code yields one entry, which
     * nameFor may leave null.
     */
    public static  String[] namesFor(int code, int option) {
	return code == 551 ?
	    new String[] {BuiltInScenes.iconGridMenuName(), BuiltInScenes.standardMenuName()} :
	    new String[] {nameFor(code, option)};
    }

    /**
     * Gives a built-in scene name only when option is the scene argument of that code, the same
     * pairs as getSceneArgIndex: nameFor(552, 6) gives a name and nameFor(552, 5) gives null. For
     * 551 this returns nameForCode551, while namesFor gives the two menu names instead.
     */
    public static String nameFor(int code, int option) {

        switch(code) {
	case 15:
	    return option==6?BuiltInScenes.nameForCode15():null;
	case 436:
	    return option==4?BuiltInScenes.nameForCode436():null;
	case 595:
	    return option==5?BuiltInScenes.nameForCode595():null;
	case 941:
	    return option==1?BuiltInScenes.nameForCode941():null;
	case 550:
	    return option==3?BuiltInScenes.nameForCode550():null;
	case 551:
	    return option==2?BuiltInScenes.nameForCode551():null;
	case 552:
	    return option==6?BuiltInScenes.nameForCode552():null;
	}
        return null;
    }

    /**
     * Compares the label with each built-in name in turn and loads the first match; the icon grid
     * menu loads with style IconGrid and 3, the standard menu with Standard and -1. An unknown
     * label gives null.
     */
    public static Scene loadScene(Context c, String label) {
	if (label.equals(BuiltInScenes.iconGridMenuName()))
            return BuiltInScenes.loadMenu(c, MenuLayout.Style.IconGrid, 3);
	else if (label.equals(BuiltInScenes.standardMenuName()))
            return BuiltInScenes.loadMenu(c, MenuLayout.Style.Standard, -1);
	else if (label.equals(BuiltInScenes.nameForCode15()))
	    return BuiltInScenes.loadForCode15(c);
	else if (label.equals(BuiltInScenes.nameForCode550()))
	    return BuiltInScenes.loadForCode550(c);
	else if (label.equals(BuiltInScenes.nameForCode941()))
	    return BuiltInScenes.loadForCode941(c);
	else if (label.equals(BuiltInScenes.nameForCode552()))
	    return BuiltInScenes.loadForCode552(c);
	else if (label.equals(BuiltInScenes.nameForCode595()))
	    return BuiltInScenes.loadForCode595(c, true);
	else if (label.equals(BuiltInScenes.nameForCode436()))
	    return BuiltInScenes.loadForCode436(c);
	return null;
    }

	/**
	 * The create, show, hide, destroy and test scene actions of the table.
	 */
	public static boolean isSceneCommand(int code) {
		return code == 48 || code == 47 || code == 49 || code == 46 || code == 194;
	}

	/**
	 * The same threshold at which getSpec switches to CUSTOM_SPEC and getDisplayName to
	 * CodeRegistry.
	 */
	public static boolean isCustomCode(int code) {
		return code >= 1000;
	}

	public static boolean isHalfAction(ActionContext input)
	{
		return isHalfValue(input.getCode());
	}

	/**
	 * True for actions whose mapped id is 50, the file category; the code needs a spec, since
	 * getSpecDefault gives null otherwise.
	 */
	public static boolean isHalfValue(int actionCode) {
		return getSpecDefault(actionCode).intValue() == 50;
	}

	/**
	 * Asks ExtraActions and uses 5 whenever it has no default for the code.
	 */
	public static int getDefaultCode(int code) {
		Integer defaultCode = com.fenvolia.taskerm.extra.ExtraActions.getDefaultCode(code);

		return defaultCode == null ? 5 : defaultCode;
	}

	/**
	 * Index of the argument holding the scene layout name: in the action table that is the layout
	 * argument of 941 (1), 551 (2), 550 (3), 595 (5), 552 (6) and 15 (6), and 436 uses 4. Every
	 * other code gives -1. buildScreen, buildView and nameFor repeat the same pairs and must
	 * change with this switch.
	 */
	public static int getSceneArgIndex(int code)
	{
		int argIndex = -1;

		switch (code)
		{
			case 941:
				argIndex = 1;
				break;
			case 551:
				argIndex = 2;
				break;
			case 550:
				argIndex = 3;
				break;
			case 436:
				argIndex = 4;
				break;
			case 595:
				argIndex = 5;
				break;
			case 15:
			case 552:
				argIndex = 6;
				break;
		}

		return argIndex;
	}

	/**
	 * Builds a set-alarm intent from the given values; refreshUnavailable also builds one, with
	 * time 0:00 and no title or ringtone, only to test whether any activity accepts it.
	 */
	public static Intent createAlarmIntent(Context context, int hour, int minutes, String title, String ringtone, int vibrateStatus, boolean showUi) {
		Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
		intent.putExtra(AlarmClock.EXTRA_HOUR, hour);
		intent.putExtra(AlarmClock.EXTRA_MINUTES, minutes);
		// Only a non-empty title is added here; the unconditional put further down writes
		// EXTRA_MESSAGE again with the title as given, and that later value is the one the intent
		// keeps.
		if (!TextUtils.isEmpty(title))
			intent.putExtra(AlarmClock.EXTRA_MESSAGE, title);

		// Ringtone and vibrate extras are added only from SDK 19 on.
		if (AppUtils.getSdkVersion() >= 19) {
			if (!TextUtils.isEmpty(ringtone)) {
				// A silent ringtone becomes the literal "silent"; otherwise the title is looked up
				// as an alarm ringtone and replaced by its URI string, and when no URI is found
				// the original title is sent after a warning.
				if (RingtoneUtils.isSilent(ringtone))
					ringtone = "silent";
				else {
					Uri ring;
					if ((ring = RingtoneUtils.getUri(context, RingtoneManager.TYPE_ALARM, ringtone)) != null) {
						ringtone = ring.toString();
						AppLog.log("ActionSpecs", "got ringtone uri " + ringtone);
					} else
						AppLog.warning("ActionSpecs", "couldn't get ringtone uri from title "
								+ ringtone);
				}
				intent.putExtra(AlarmClock.EXTRA_RINGTONE, ringtone);
			}

			// 0 adds no extra, 2 sets vibrate true and any other non-zero value sets it false, so
			// 1 gives false.
			if (vibrateStatus != 0)
				intent.putExtra(AlarmClock.EXTRA_VIBRATE, vibrateStatus == 2);
		}

		intent.putExtra(AlarmClock.EXTRA_MESSAGE, title);
		// EXTRA_SKIP_UI is the inverse of showUi, so showUi false asks the alarm app to set the
		// alarm without showing its screen.
		intent.putExtra(AlarmClock.EXTRA_SKIP_UI, !showUi);

		return intent;
	}

    /**
     * Whether the argument's spec gives a default ("min:max:default").
     */
    public static boolean hasIntDefault(int code, int arg) {
        // Counts colon-separated parts, so any three-part spec counts: "1:600:30" and "t:1:?" give
        // true, "0:59" and "" give false.
        return getSpecText(code, arg).split(":").length > 2;
    }

    /**
     * Whether the checkbox argument's spec gives its state ("true" or "false").
     */
    public static boolean hasCheckboxDefault(int code, int arg) {
        // Only the exact strings "true" and "false" count; an empty spec gives false.
        String spec = getSpecText(code, arg);
        return spec.equals("true") || spec.equals("false");
    }






	public static String[] labels;

	private static int[] codeTable;
	private static int[] indexTable;
	private static int[] valueTable;
	private static Set<Integer> codeSet;
	private static List<Integer> codeList;

	/**
	 * Only these code and argument-index pairs produce a scene. buildView and getSceneArgIndex use
	 * the same pairs and must stay in step with this method.
	 */
	public static Scene buildScreen(Context c, int code, int actionIndex)
	{
		// Returns null for any code or argument index outside the seven pairs. For 551 it always
		// builds the standard menu; the icon grid menu is reached only through loadScene.
		Scene scene = null;

		switch (code)
		{
			case 550:
				if (actionIndex == 3)	{
					scene = BuiltInScenes.loadForCode550(c);
				}

				break;
			case 551:
				if (actionIndex == 2)	{
					scene = BuiltInScenes.loadMenu(c, MenuLayout.Style.Standard, -1);
				}

				break;
			case 552:
				if (actionIndex == 6)	{
					scene = BuiltInScenes.loadForCode552(c);
				}

				break;
			case 941:
				if (actionIndex == 1)
					scene = BuiltInScenes.loadForCode941(c);
				break;
			case 595:
				if (actionIndex == 5)
					scene = BuiltInScenes.loadForCode595(c, true);
				break;
			case 436:
				if (actionIndex == 4)
					scene = BuiltInScenes.loadForCode436(c);
				break;
			case 15:
				if (actionIndex == 6)
					scene = BuiltInScenes.loadForCode15(c);
				break;
		}

		return scene;
	}

	/**
	 * Builds the argument view for the same seven pairs as buildScreen and labels it with the
	 * action's display name, so initActionNames must have run.
	 */
	public static ArgumentView buildView(Resources resources, int code, int actionIndex, Scene scene) {
		ArgumentView view = null;

		switch (code) {
			case 550:
				if (actionIndex == 3)
					view = BuiltInScenes.createView(resources, scene);
				break;
			case 551:
				if (actionIndex == 2)
					view = BuiltInScenes.createView(resources, scene);
				break;
			case 552:
				if (actionIndex == 6)
					view = BuiltInScenes.createView(resources, scene);
				break;
			case 941:
				if (actionIndex == 1)
					view = BuiltInScenes.createView(resources, scene);
				break;
			case 595:
				if (actionIndex == 5)
					view = BuiltInScenes.createView(resources, scene);
				break;
			case 436:
				if (actionIndex == 4)
					view = BuiltInScenes.createView(resources, scene);
				break;
			case 15:
				if (actionIndex == 6)
					view = BuiltInScenes.createView(resources, scene);
				break;
		}

		if (view == null)
			return null;

		view.setLabel(getDisplayName(code));
		return view;
	}


	/**
	 * Fills a built-in scene from an action. The fifth argument goes to nameFor as the option, so
	 * it must be the scene argument index of the action's code for nameFor to return a name.
	 * newScene is true when the scene still carries the built-in name.
	 */
	public static void populateScreen(Context c, SceneLookup props, Scene scene, ActionContext action, int actionCode, Bundle data)
	{
		String code = nameFor(action.getCode(), actionCode);
		String screenName = scene.getName();

		boolean newScene = screenName.equals(code);

		// Each branch evaluates arguments with ExecuteService.evaluateArg against data; the
		// argument positions follow the action table entry of the code.
		if (code.equals(BuiltInScenes.standardMenuName()))
		{
			setupMenu(scene, ExecuteService.evaluateArg(c, 0, action, data),
					ExecuteService.evaluateArg(c, 1, action, data), action);
		}
		else if (code.equals(BuiltInScenes.nameForCode550()))
		{
			// The title and text are evaluated with the extra false flag, unlike argument 2.
			setupText(scene, newScene, ExecuteService.evaluateArg(c, 0, action, data, false),
					ExecuteService.evaluateArg(c, 1, action, data, false),
					ExecuteService.evaluateArg(c, 2, action, data));
		}
		else if (code.equals(BuiltInScenes.nameForCode941()))
		{
			setupWeb(scene, newScene, ExecuteService.evaluateArg(c, 0, action, data));
		}
		else if (code.equals(BuiltInScenes.nameForCode15()))
		{
			// Boolean argument 2, allow cancel in the table, controls the cancel button, and
			// boolean argument 4 is passed as hasTitle, which hides the title label.
			boolean cancelButton = action.getBoolArg(2).getValue();
			boolean hasTitle = action.getBoolArg(4).getValue();
			setupTitle(scene, newScene, ExecuteService.evaluateArg(c, 0, action, data), cancelButton, hasTitle, ExecuteService.evaluateArg(c, 5, action, data));
		}
		else if (code.equals(BuiltInScenes.nameForCode595()))
		{
			// InputType.values() turns the integer in argument 2 into an input type, so a value
			// outside 0 to 7 throws; argument 3 becomes the hint and argument 4 the target.
			setupTextEdit(scene, newScene, ExecuteService.evaluateArg(c, 0, action, data),
					InputType.values()[action.getIntArg(2).getValue()],
					ExecuteService.evaluateArg(c, 3, action, data), ExecuteService.evaluateArg(c, 4, action, data));
		}
		else if (code.equals(BuiltInScenes.nameForCode436()))
		{
			setupParameter(scene, newScene, ExecuteService.evaluateArg(c, 0, action, data),
					ExecuteService.evaluateArg(c, 1, action, data),
					action.getBoolArg(2).getValue(), ExecuteService.evaluateArg(c, 3, action, data));
		}
		else if (code.equals(BuiltInScenes.nameForCode552()))
		{
			// Argument 1 is read as an int for the button layout: 0 icon only, 1 text only and 2
			// both, the same order as the labels getChoices gives for code 552 argument 1.
			// Arguments 2 to 4 are the three buttons and 5 the target.
			setupButtons(props, scene, newScene, ExecuteService.evaluateArg(c, 0, action, data),
					action.getIntArg(1).getValue(), ExecuteService.evaluateArg(c, 2, action, data),
					ExecuteService.evaluateArg(c, 3, action, data), ExecuteService.evaluateArg(c, 4, action, data), ExecuteService.evaluateArg(c, 5, action, data));
		}
	}

	/**
	 * Shows up to three buttons laid out by how many names are non-empty. Empty names are dropped
	 * before layout, so the remaining names fill the active slots in order.
	 */
	private static void setupButtons(SceneLookup props, Scene scene, boolean newScene,
									 String text, int layout,
									 String buttonA, String buttonB, String buttonC, String target)
	{
		scene.setElementText("Text1", text);

		List<String> enabledButtons = new ArrayList<String>();

		if (buttonA.length() > 0)
			enabledButtons.add(buttonA);

		if (buttonB.length() > 0)
			enabledButtons.add(buttonB);

		if (buttonC.length() > 0)
			enabledButtons.add(buttonC);

		boolean nullView = false;

		ButtonElement[] buttonRefs = {(ButtonElement) scene.getElementByName("Button1"),
				(ButtonElement) scene.getElementByName("Button2"),
				(ButtonElement) scene.getElementByName("Button3")
		};

		// If Button1, Button2 or Button3 is missing the method returns right after setting the
		// text, leaving buttons and target as they were.
		for (ButtonElement button : buttonRefs)
			if (button == null)
				nullView = true;

		if (nullView)
			return;

		boolean[] activeButtons = new boolean[3];

		// There is no case for zero names: all three flags stay false and every button is hidden
		// below.
		switch (enabledButtons.size())
		{
			case 1:
				// a single button stretches across the whole button row
				activeButtons[0] = true;
				// The width runs from the first button's left edge to the third's right edge:
				// Button1 at x 10 and Button3 ending at 290 give width 280.
				buttonRefs[0].setWidth(buttonRefs[2].getRight()
						- buttonRefs[0].getX());
				break;
			case 2:
				// two buttons use the outer slots, split at the middle button's centre
				int horizontalMargin = buttonRefs[0].getX();
				// With Button1 at x 10 and Button2 at x 100, width 80, the midpoint is 140:
				// Button1 gets width 140 - 20 = 120, and Button3 moves to x 150 with width
				// sceneWidth - 150 - 10, which is 140 in a 300-wide scene.
				int buttonMid = buttonRefs[1].getX()
						+ buttonRefs[1].getWidth() / 2;

				activeButtons[0] = true;
				buttonRefs[0].setWidth(buttonMid - 2 * horizontalMargin);

				activeButtons[2] = true;
				buttonRefs[2].setX(buttonMid + horizontalMargin);
				buttonRefs[2].setWidth(scene.getWidth() - buttonRefs[2].getX() - horizontalMargin);
				break;
			case 3:
				Arrays.fill(activeButtons, true);
				break;
		}

		// Walks enabledButtons in order over the active slots, so with two names the first goes to
		// slot 0 and the second to slot 2.
		int buttonIndex = 0;

		for (int i = 0; i < activeButtons.length; i++)
		{
			if (activeButtons[i])
			{
				String description = enabledButtons.get(buttonIndex++);
				// Icon and text are set only for names that props knows; an unknown name leaves
				// the button's layout content as it was while the button is still shown.
				if (props.contains(description))
				{
					// For layout 2 both icon and text are set and the icon is placed left of the
					// label; layout 0 hides the label.
					boolean hasDrawable = (layout == 0) || (layout == 2);
					boolean hasText = layout > 0;

					if (hasDrawable)
					{
						IconSpec buttonDrawable = props
								.getIcon(description);
						if (buttonDrawable != null)
							buttonRefs[i].setIcon(7, buttonDrawable);
					}

					buttonRefs[i].setText(description);

					if (!hasText)
						buttonRefs[i].hideLabel();

					if (hasDrawable && hasText)
						buttonRefs[i].setIconPosition(MyButton.IconPosition.Left);
				}
			}
			// Every slot's visibility is set, so a slot this call does not use is hidden even if
			// the layout had it visible.
			buttonRefs[i].setVisible(activeButtons[i]);
		}

		scene.setTarget(target);
	}

	/**
	 * The target is set even when the scene has no TextEdit1.
	 */
	private static void setupTextEdit(Scene scene, boolean newScene, String text, InputType keyboardStyle, String hint, String target)
	{
		TextEditElement textEdit = (TextEditElement) scene
				.getElementByName("TextEdit1");
		if (textEdit != null)
		{
			setupText(scene, newScene, text, textEdit);
			textEdit.setInputType(keyboardStyle);

			// An empty hint leaves the field's existing text in place; a non-empty one is written
			// and marked as a hint.
			if (hint.length() > 0)
			{
				textEdit.setText(hint);
				textEdit.markAsHint();
			}
		}

		scene.setTarget(target);
	}

	/**
	 * Sets up a menu scene. The index menu name, or a custom item layout that qualifies as below,
	 * gets the index layout; the simple menu name and any other custom layout get the simple
	 * layout.
	 */
	private static void setupMenu(Scene scene, String listTitle, String target, ActionContext action)
	{
		List<MenuItem> list = action.getMenuItems();

		MenuElement menu = (MenuElement) scene
				.getElementByName("Menu");

		boolean crrIndexScreen = false;
		boolean newScene = true;

		// newScene starts true and is cleared only where crrIndexScreen is set, so exactly one of
		// the two ends up true.
		if (!scene.getName().equals(BuiltInScenes.getIndexMenuSceneName()))
		{
			if (!scene.getName().equals(BuiltInScenes.getSimpleMenuSceneName()))
			{
				// a custom item layout showing both index and label counts as an index menu
				Scene itemLayout = menu.getItemLayout();
				if (itemLayout.hasElement("Index") && itemLayout.hasElement("Label"))
				{
					crrIndexScreen = true;
					newScene = false;
				}
			}
		}
		else
		{
			crrIndexScreen = true;
			newScene = false;
		}

		// As one of the two flags is always true, setupText always runs with its title-space
		// adjustment enabled.
		setupText(scene, crrIndexScreen | newScene, listTitle, menu);

		// When the action holds no items, the menu's items from the layout are stored into the
		// action; otherwise the action's items replace the menu's.
		if (list == null)
		{
			list = menu.getItems();
			action.setMenuItems(list);
		}
		else
			menu.setItems(list);

		if (newScene)
			BuiltInScenes.layoutSimpleMenu(scene, list.size());
		else if (crrIndexScreen)
			BuiltInScenes.layoutIndexMenu(scene, list.size());

		scene.setTarget(target);
		// Both orientations are laid out again after the item count may have changed.
		scene.relayout(Orientation.Land);
		scene.relayout(Orientation.Port);
	}

	/**
	 * TextEdit1 may be absent; setupText then skips the content adjustment, since it checks
	 * contents for null.
	 */
	private static void setupParameter(Scene scene, boolean newScene, String text, String parameter, boolean horizontal, String target)
	{
		TextEditElement dialogText = (TextEditElement) scene
				.getElementByName("TextEdit1");

		setupText(scene, newScene, text, dialogText);

		// true sets the scene variable %bpar to "1"; false leaves any earlier value in place
		// instead of clearing it.
		if (horizontal)
			scene.setVariable("%bpar", "1");

		scene.setTarget(target);
	}

	/**
	 * Text1 serves twice: first as the element that takes over the title's space, then as the
	 * holder of the contents text.
	 */
	private static void setupText(Scene scene, boolean newScene, String title, String contents, String target)
	{
		SceneElement lblTitle = scene.getElementByName("Text1");

		setupText(scene, newScene, title, lblTitle);
		scene.setElementText("Text1", contents);
		scene.setTarget(target);
	}

	/**
	 * Web1 is loaded in direct mode with zoom on; Title and Footer matter only for sizing, and
	 * both must exist for the sizing to happen.
	 */
	private static void setupWeb(Scene scene, boolean newScene, String web)
	{
		WebElement webView = (WebElement) scene.getElementByName("Web1");

		SceneElement heading = scene.getElementByName("Title");
		SceneElement illustration = scene.getElementByName("Footer");

		// fit the web view between title and footer
		if ((illustration != null) && (heading != null))
		{
			// For each orientation the top becomes the title's bottom and the height runs to the
			// footer's top: title bottom 60 and footer top 400 give top 60 and height 340.
			// Orientation.values() needs at least two constants.
			for (int i = 0; i < 2; i++)
			{
				Orientation o = Orientation.values()[i];

				if (webView != null)
				{
					webView.setTop(o, heading.getBottom(o));
					webView.setHeight(o, illustration.getTop(o) - webView.getTop(o));

				}
			}
		}

		// Without Web1 nothing is loaded and the method ends without error.
		if (webView != null)
		{
			webView.setMode(WebElement.Mode.Direct);

			webView.setSource(web);
			webView.setZoomEnabled(true);
		}
	}

	/**
	 * The target is set first, so it applies even when no element below exists.
	 */
	private static void setupTitle(Scene scene, boolean setTitle, String title, boolean cancelButton, boolean hasTitle, String target)
	{
		scene.setTarget(target);
		SceneElement btnCancel = scene.getElementByName("CancelButton");

		if (btnCancel != null)
			btnCancel.setVisible(cancelButton);

		boolean showHeader = false;

		// With hasTitle the Title label is hidden first, so a non-empty title set afterwards still
		// leaves showHeader false.
		if (hasTitle)
		{
			SceneElement lblTitle = scene.getElementByName("Title");

			if (lblTitle != null)
			{
				lblTitle.setVisible(false);
			}
		}

		TextElement lblTitle;

		// An empty or null title hides the label; otherwise the text is set and showHeader follows
		// the label's own visibility.
		if ((lblTitle = (TextElement) scene
				.getElementByName("Title")) != null)
		{
			if (TextUtils.isEmpty(title))
				lblTitle.setVisible(false);
			else
			{
				lblTitle.setText(title);
				showHeader = lblTitle.isVisible();
			}
		}

		SceneElement header = scene
				.getElementByName("Header");

		// Only a header marked auto-visible is changed.
		if (header != null)
		{
			if (header.isAutoVisible())
				header.setVisible(showHeader);
		}
	}

	/**
	 * Shows an auto-visible header only for a non-empty title; the space adjustment below needs
	 * setTitle, non-null contents and an empty title together.
	 */
	private static void setupText(Scene scene, boolean setTitle, String title, SceneElement contents)
	{
		SceneElement lblTitle = scene.getElementByName("Title");

		SceneElement header = scene.getElementByName("Header");

		boolean hasTitle = !TextUtils.isEmpty(title);

		if (header != null && header.isAutoVisible())
			header.setVisible(hasTitle);

		if (lblTitle != null)
		{
			// A null title leaves the title text alone, while an empty string is written and
			// clears it.
			if (title != null)
				scene.setElementText("Title", title);

			// without a title, the contents take over the title's space
			if (setTitle && (contents != null) && !hasTitle)
			{
				SceneElement footer = scene.getElementByName("Footer");

				// The footer's height, taken without an orientation, compared with 4 dp chooses
				// between the two adjustments.
				if ((footer != null)
						&& (footer.getHeight() > AppUtils.dp(4)))
				{
					for (int i = 0; i < 2; i++)
					{
						Orientation o = Orientation.values()[i];

						// L is the title height and R the footer height; if L is at most R, R is
						// halved, then L loses R. The title shrinks to R and the contents move up
						// and grow by L: title 50 and footer 30 give a title of 30 and contents up
						// 20, title 20 and footer 30 give R 15, L 5, a title of 15 and contents up
						// 5.
						int overlapL = lblTitle.getHeight(o);
						int overlapR = footer.getHeight(o);

						if (overlapL <= overlapR)
							overlapR /= 2;

						overlapL -= overlapR;

						lblTitle.setHeight(o, overlapR);
						contents.setTop(o, contents.getTop(o) - overlapL);
						contents.setHeight(o, contents.getHeight(o) + overlapL);
					}
				}
				else
				{
					// Without a usable footer the contents move up by half the title height, 25
					// for a 50-high title, and grow by the same amount unless they are a text
					// edit, which keeps its height.
					for (int i = 0; i < 2; i++)
					{
						Orientation o = Orientation.values()[i];

						int overlap = lblTitle.getHeight(o) / 2;

						contents.setTop(o, contents.getTop(o) - overlap);

						if (contents.getType() != SceneElement.ElementType.TEXTEDIT)
							contents.setHeight(o, contents.getHeight(o) + overlap);
					}
				}
			}
		}
	}

	/**
	 * True for six built-in scene names: the standard menu and the scenes of 550, 941, 595, 436
	 * and 552; the icon grid menu and the scene of 15 give false.
	 */
	public static boolean isMediaCommand(String action) {
		return action.equals(BuiltInScenes.standardMenuName()) || action.equals(BuiltInScenes.nameForCode550())
				|| action.equals(BuiltInScenes.nameForCode941()) || action.equals(BuiltInScenes.nameForCode595())
				|| action.equals(BuiltInScenes.nameForCode436()) || action.equals(BuiltInScenes.nameForCode552());
	}


	/**
	 * Argument kind from the spec, so the code must have one.
	 */
	public static ArgSpecs.Kind getChoice(int code, int actionIndex) {
		return getSpec(code).getArgKind(actionIndex);
	}

	/**
	 * The live category 125 list, the same one refreshUnavailable marks as a whole when its
	 * package is missing.
	 */
	public static List<Integer> getGroupedCodes() {
		return categoryToCodes.get(125);
	}

	/**
	 * Feeds the localised names and specs into FeatureCollector, so initActionNames must have run,
	 * then adds plugin action features.
	 */
	public static void addActions(Context context, FeatureScope scope, boolean mainApp, List<FeatureEntry> result) {
		FeatureCollector.collect(context, scope, FeatureEntry.Kind.FeatureAction, actionNames,
				"ah", specs, mainApp, result);
		PluginRegistry.addFeatures(context, scope, PluginRegistry.Type.Action, FeatureEntry.Kind.FeatureActionPlugin, result);
	}

	/**
	 * Built-in names filtered by category come first, followed by plugin, registry and extra names
	 * appended in that order.
	 */
	public static List<String> getOptions(String category) {
		List<String> options = AppUtils.filterNames(actionNames, category);

		PluginRegistry.addNames(PluginRegistry.Type.Action, category, options);
		PluginRegistry.appendNames(PluginRegistry.Type.Action, options);

		com.fenvolia.taskerm.action.ActionRegistry.addActionNames(category, options);
		com.fenvolia.taskerm.util.ListUtils.addExtraNames(options, category);

		return options;
	}

	/**
	 * Below SDK 19 always true; from 19 on, either the permission or the app-op check is enough.
	 */
	public static boolean canWriteSms(Context c) {
		return (AppUtils.getSdkVersion() < 19)
				|| AppUtils.hasPermission(c, "android.permission.WRITE_SMS")
				|| AppUtils.hasAppOp(c, "android:write_sms");
	}

	public static boolean canRunWithAccessibility(Context c, ActionContext action) {
		int code = action.getCode();

		boolean extraAction = com.fenvolia.taskerm.extra.ExtraActions.isExtraAction(code);

		// Extra actions are refused while AppState reports the app restricted and accepted
		// otherwise.
		if (extraAction && com.fenvolia.taskerm.util.AppState.of(c).isRestricted()) return false;

		if (extraAction) return true;

		// Apart from extra actions only 512 qualifies, and only when its int argument 0 is 0, the
		// accessibility service is running and it can perform 4.
		return code == 512 && action.getIntArg(0).getValue() == 0 && MyAccessibilityService.isRunning()
				&& MyAccessibilityService.canPerform(4);
	}

	/**
	 * A half-open range test on int argument 0: index is the inclusive lower bound and maxValue
	 * the exclusive upper one, so with 2 and 5 the values 2, 3 and 4 pass and 5 fails.
	 */
	public static boolean isValueInRange(ActionContext input, int index, int maxValue)
	{
		int min = index;
		int max = maxValue;

		int to = input
				.getIntArg(0).getValue();

		return to >= min && to < max;
	}

	/**
	 * An argument 0 of 2 matches any index; otherwise it must equal index, so with index 1 the
	 * values 1 and 2 match and 0 does not.
	 */
	public static boolean matchesArg(ActionContext input, int index)
	{
		int from = input
				.getIntArg(0).getValue();

		return from == 2 || from == index;
	}

	/**
	 * Reads the script from string argument 0, so the action's first argument must hold the script
	 * text; the WithArg variant below does the same.
	 */
	public static boolean hasScriptFunction(ActionContext input, String function)
	{
		String script = input.getStringArg(0)
				.getValue();
		return ScriptUtils.scriptHasFunction(script, function);
	}

	public static boolean hasScriptFunctionWithArg(ActionContext input, String function, int offset, int cch, String arg)
	{
		String script = input.getStringArg(0)
				.getValue();
		return ScriptUtils.scriptHasFunctionWithMatchingArg(script, function, offset, cch, arg);
	}

	/**
	 * The listed codes return false and every other code, unknown ones included, returns true.
	 */
	public static boolean isStandalone(int actionCode)
	{
		switch (actionCode)
		{
			case 15:
			case 16:
			case 18:
			case 41:
			case 42:
			case 53:
			case 59:
			case 90:
			case 95:
			case 97:
			case 112:
			case 116:
			case 118:
			case 123:
			case 124:
			case 129:
			case 131:
			case 133:
			case 150:
			case 151:
			case 153:
			case 176:
			case 333:
			case 400:
			case 404:
			case 405:
			case 406:
			case 408:
			case 409:
			case 410:
			case 417:
			case 544:
			case 546:
			case 664:
			case 665:
			case 701:
			case 702:
			case 703:
			case 731:
			case 732:
			case 733:
			case 734:
			case 775:
			case 776:
			case 877:
			case 915:
			case 941:
				return false;
		}

		return true;
	}

	/**
	 * In the action table 39 is For and 37 is If.
	 */
	public static boolean isSeekCode(int code) {
		return code == 39 || code == 37;
	}

	/**
	 * The array push, pop and clear actions of the table.
	 */
	public static boolean isSpecialCode(int code)
	{
		return (code == 355) || (code == 356) || (code == 357);
	}

	/**
	 * The plain, LED, vibrate and sound notification actions.
	 */
	public static boolean isRadioCode(int code) {
		return code == 523 || code == 525
				|| code == 536 || code == 538;
	}

	/**
	 * Codes 11 to 13, 23 to 25 and 28, nothing else.
	 */
	public static boolean isTimerCode(int code) {
		return (code >= 11 && code <= 13)
				|| (code >= 23 && code <= 25) || code == 28;
	}


	/**
	 * The inverse of toLegacyMode for legacy 3, 2 and 4; any other legacy value, 1 included,
	 * becomes 2, so legacy 1 round-trips through compact 2.
	 */
	public static int toCompactMode(int legacyMode)
	{
		int compactMode;

		switch (legacyMode)
		{
			case 3:
				compactMode = 0;
				break;
			case 2:
				compactMode = 1;
				break;
			case 4:
				compactMode = 3;
				break;
			default:
				compactMode = 2;
				break;
		}

		return compactMode;
	}

	/**
	 * Unit suffixes for numeric arguments: MIDI beat length (156, argument 2) in ms, timer seconds
	 * (543, argument 0), beep duration in ms and amplitude in percent (171, arguments 1 and 2),
	 * and morse speed and amplitude in percent (172, arguments 2 and 3); null elsewhere.
	 */
	public static String getUnit(int actionCode, int index) {
		String unit = null;

		if((actionCode == 156) && (index == 2))
			unit = "ms";
		else if (actionCode == 543) {
			if (index == 0) {
				unit = "s";
			}
		}
		else if (actionCode == 171)
		{
			if (index == 1)
				unit = "ms";
			else if (index == 2)
				unit = "%";
		} else if ((actionCode == 172) && ((index == 3) || (index == 2))) {
			unit = "%";
		}

		return unit;
	}

	/**
	 * Gives 100 for arguments 0 and 1 of code 171 and argument 1 of code 172, and 1 for every
	 * other pair.
	 */
	public static int getUnitScale(int actionCode, int index) {
		int unitScale = 1;

		if (actionCode == 171)
		{
			if ((index == 1) || (index == 0))
				unitScale = 100;
		}
		else if (actionCode == 172 && index == 1) {
			unitScale = 100;
		}

		return unitScale;
	}


	/**
	 * Code 65 argument 2 uses the boolean variant of the choices array; every other pair gets
	 * choices_bool_value.
	 */
	public static int getChoicesArray(int code, int argIndex) {
		if ((code == 65) && (argIndex == 2)) {
			return selvevio.yamus.autoplay.R.array.choices_bool_value_boolean;
		}

		return selvevio.yamus.autoplay.R.array.choices_bool_value;
	}



	/**
	 * Two constants; powerModeLabels offers these two and a third, toggle, position.
	 */
	public enum PowerMode
	{
		Normal,
		BatterySaver
	}

	/**
	 * Same order as sqlOutputLabels, so the choice position for code 667 argument 0 matches the
	 * constant's ordinal.
	 */
	public enum OutputFormat
	{
		Raw,
		Formatted,
		TableURIFormatted
	}
}
