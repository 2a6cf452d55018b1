package selvevio.yamus.autoplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActionSpecs {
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

    public static final String[] rebootModes = new String[] { "normal", "recovery", "bootloader", "shutdown" };

    public static final String[] componentTypes = new String[]{"receiver", "activity", "service" };

            public static final String[] mediaCommands = new String[] {
                    "next", "pause", "previous", "toggle", "stop", "play" };

            public static final String[] STREAM_TYPES = new String[] {
                    "call", "system", "ringer", "media", "alarm", "notification" };

                    public static final String[] keyNames = new String[]    {
                            "back", "call",   "camera", "endcall",  "menu",  "volup", "voldown", "search" };

            public static final String[] dpadKeys = new String[] {
                    "up", "down", "left", "right", "press" };

            public static final String[] rotationAngles = new String[] { "45", "90", "135", "180" };

    public static final Map<Integer, Integer> categoryStringIds = new HashMap<Integer, Integer>();

    /**
     * codecIds, AUDIO_CODECS and names all have three entries.
     */
    public static final int[] codecIds = new int[] { 1, 2, 3 };
    public static final String[] AUDIO_CODECS = new String[] { "amrn", "amrw", "aac" };

    /**
     * encoderIds, OUTPUT_FORMAT_NAMES and FILE_EXTENSIONS each have five entries. Positions 2 and
     * 4 both hold id 3, "AMR Narrowband" and "amr".
     */
    public static final int[] encoderIds = new int[] { 2, 1, 3, 4, 3 };

    public static final String[] OUTPUT_FORMAT_NAMES = new String[] {
            "MP4", "3GPP", "AMR Narrowband", "AMR Wideband", "AMR Narrowband" };

    /**
     * This array has four entries, one fewer than the three arrays around it, so only positions 0
     * to 3 line up with them.
     */
    public static final String[] formatNames = new String[] {
            "mp4", "3gpp", "amrn", "amrw" };

    public static final String[] FILE_EXTENSIONS = new String[] {
            "mp4", "3gp", "amr", "awb", "amr" };

    public static final String[] AUDIO_SOURCES = new String[] {
            "def", "mic", "callout", "callin", "call" };

    private static final int[]  mapIndexes = new int[] { 1,    2,    0,  8 };

    /**
     * These are ARGB ints with alpha 0xff, so every color is fully opaque; for example, 0xffff0000
     * is opaque red.
     */
    private static final int[]  colorValues = new int[] {0xffff0000,  0xff00ff00,   0xff0000ff, 0xffffff00,   0xff00ffff,
            0xffff00ff,    0xffffa500,    0xffff69b4,  0xffffffff };

    private static final int[]  codes = new int[] { 30, 35, 134 };

    /**
     * The timeout text is built once, when the class initializes, so later changes to
     * CodeRegistry.timeoutSeconds() do not show up here.
     */
    private static final ActionDefinition CUSTOM_SPEC = new ActionDefinition(1000, -1, 100, 4, "plugin", new Object[] {
            5,    R.string.pl_configuration,    "",    0,    1,    1,
            R.string.pl_package,    "",    0,    0,    1,
            R.string.pl_name,       "",    0,    0,    0,
            R.string.pl_timeout_seconds,    "0:" + CodeRegistry.timeoutSeconds() + ":0",    0,    0 });

    /**
     * This runs during class initialization, before every field declared below it is assigned, so
     * getActions() sees the maps from codeToValue onward as still null. CUSTOM_SPEC is declared
     * above and is already set.
     */
    private static final ActionDefinition[] specs = getActions();
    private static final Map<Integer, Integer>  codeToValue = new HashMap<Integer, Integer>();

    private static final Map<Integer, String>   codeToName = new HashMap<Integer, String>();
    private static final Map<Integer, String>   codeToLabel = new HashMap<Integer, String>();

    private static final Map<Integer, Integer>  codeToIntValue = new HashMap<Integer, Integer>();

    private static final String[] names = { "AMR Narrowband",  "AMR Wideband", "AAC" };

    public static String[] colorEffects = {"bw", "eblue", "egreen", "ered", "grey", "alpha"};
    public static String[] settingNames = {
            "auto", "cloudy-daylight","daylight", "fluorescent", "incandescent", "shade", "twilight", "warm-fluorescent" };
    /**
     * This has one label per entry of settingNames, in the same order, eight entries each.
     */
    public static int[] groupLabelIds = new int[]{R.string.ml_auto, R.string.ml_cloudy,  R.string.ml_daylight, R.string.ml_flourescent,
            R.string.ml_incandescent, R.string.ml_shade, R.string.ml_twilight, R.string.ml_warm_flourescent };
    public static String[] descriptions = new String[] { "auto", "off",  "on", "red-eye", "torch" };

    public static String[] focusModes = new String[] { "auto", "fixed", "macro", "infinity",  "edof", "continuous-picture" };
    /**
     * This matches focusModes position by position, six entries each.
     */
    public static int[] flags = new int[] { R.string.ml_auto, R.string.ml_fixed, R.string.pl_focus_macro, R.string.word_infinity,
            R.string.pl_edof, R.string.pl_continuous};

    /**
     * This matches descriptions position by position, five entries each.
     */
    public static int[] flashLabels = new  int[] { R.string.ml_auto, R.string.word_off, R.string.word_on, R.string.ml_red_eye,
            R.string.an_torch };

    public static String[] sceneModes = new String[] { "auto", "action", "barcode", "beach", "candlelight", "fireworks", "landscape",
            "night", "night-portrait", "party", "portrait", "snow", "sports", "steady-photo", "sunset", "theatre" };
    /**
     * This matches sceneModes position by position, sixteen entries each.
     */
    public static int[]  gridLabelIds = new int[]  { R.string.ml_auto, R.string.word_action, R.string.ml_barcode,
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

    private static int[]  flashLabelIds = new int[] { R.string.ml_raw, R.string.ml_formatted, R.string.ml_uri_formatted };
    private static int[]  toggleCodes = new int[] {R.string.ml_format_normal, R.string.ml_battery_saver, R.string.verb_toggle};

    private static int[]  disableLabels = new int[] {R.string.ml_snooze, R.string.ml_disable_current,
            R.string.ml_disable_by_label, R.string.ml_disable_by_time, R.string.ml_disable_any };

    /**
     * The static block does not assign this, so it stays null after class initialization.
     */
    private static Set<Integer> actionCodeSet = null;

    /**
     * Fields from here through categoryToHiddenActions are filled only by the static block at the
     * end of the class.
     */
    private static List<Integer> allActionCodes = new ArrayList<Integer> ();
    private static List<Integer> categoryCodes =  new ArrayList<Integer> ();

    private static Map<Integer, Integer> codeToIndex = new HashMap<Integer, Integer> ();

    private static Map<Integer, List<Integer>> categoryToCodes = new HashMap<Integer, List<Integer>> ();

    private static Map<Integer, List<Integer>> categoryToVisibleActions = new HashMap<Integer, List<Integer>> ();
    private static Map<Integer, List<Integer>> categoryToHiddenActions = new HashMap<Integer, List<Integer>> ();

    /**
     * The static block does not assign this either, so it also stays null after class
     * initialization.
     */
    private static String[] actionNames = null;
    /**
     * Entry 0 is null rather than a category name, so any read by index has to handle null.
     */
    private static  String[] intentCategories = new String[] { null,
            "android.intent.category.DEFAULT",  "android.intent.category.ALTERNATIVE",
            "android.intent.category.BROWSABLE", "android.intent.category.CAR_DOCK",
            "android.intent.category.DESK_DOCK", "android.intent.category.HOME",
            "android.intent.category.INFO", "android.intent.category.LAUNCHER",
            "android.intent.category.PREFERENCE", "android.intent.category.SELECTED_ALTERNATIVE",
            "android.intent.category.TAB", "android.intent.category.TEST",  "com.google.intent.category.CARDBOARD"
    };

    private static boolean gpsChecked = false;
    private static boolean cameraChecked = false;
    private static boolean overlayChecked = false;

    static {
        categoryStringIds.put(10, R.string.cn_alert);
        // Put order does not matter here, because the map is a HashMap.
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
        // These keys are the same 23 category codes as categoryStringIds. A new category needs an
        // entry in both maps.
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
        // Codes 205 and 197 both map to the same developer settings action.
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

        // Codes 303 to 311 are present except 310. A get for a missing code returns null, and
        // unboxing that null to int throws.
        codeToIntValue.put(307, 3);
        codeToIntValue.put(304, 2);
        codeToIntValue.put(308, 1);
        codeToIntValue.put(306, 0);
        codeToIntValue.put(309, 8);
        codeToIntValue.put(305, 5);
        codeToIntValue.put(303, 4);
        codeToIntValue.put(311, 6);

        // categoryCodes follows HashMap iteration order, not the order of the puts above, so it
        // has no fixed ordering a caller can depend on.
        for (Integer category : categoryStringIds.keySet()) {
            categoryCodes.add(category);
            categoryToCodes.put(category, new ArrayList<Integer>());
            categoryToVisibleActions.put(category, new ArrayList<Integer>());
            categoryToHiddenActions.put(category, new ArrayList<Integer>());
        }

        // index every action spec and sort it into its category lists
        int visibleCount = 0;
        // Category lists keep the order of specs, because each code is appended as the array is
        // walked.
        for (int i = 0; i < specs.length; i++) {
            ActionDefinition spec = specs[i];
            // If two specs share a code, the map keeps the later index, while allActionCodes lists
            // the code twice.
            codeToIndex.put(spec.code, i);
            allActionCodes.add(Integer.valueOf(spec.code));
            // A spec whose categoryCode has no entry in categoryStringIds still goes into
            // codeToIndex and allActionCodes, but it lands in no category list.
            List<Integer> list = categoryToCodes.get(spec.categoryCode);
            if (list != null) {
                list.add(Integer.valueOf(spec.code));
                // Deprecated actions that are visible still go into the visible list; they are
                // only left out of visibleCount.
                if (spec.isVisible()) {
                    if (!spec.isDeprecated()) {
                        visibleCount++;
                    }
                    // The lists were created for every key of categoryStringIds above, so once the
                    // list at this step is non-null, these lookups are non-null too.
                    categoryToVisibleActions.get(spec.categoryCode).add(Integer.valueOf(spec.code));
                } else {
                    categoryToHiddenActions.get(spec.categoryCode).add(Integer.valueOf(spec.code));
                }
            }
        }
        // visibleCount leaves out deprecated visible actions. The check only logs a warning, so a
        // mismatch never stops class initialization.
        if (visibleCount != codeToName.size()) {
            Logger.warn("ActionSpecs", "fewer android setting strings defined than settings action codes");
        }
    }
}
