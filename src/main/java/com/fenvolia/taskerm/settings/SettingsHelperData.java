/*
 * Holds fixed parallel tables for the settings screen. Checkbox view ids, default states and
 * preference keys share one index, and so do label view ids and label string ids. Every getter
 * ignores its helper argument. The tile and image-button getters build a fresh empty array on each
 * call, and the others return their static array itself.
 */
package com.fenvolia.taskerm.settings;

import selvevio.yamus.autoplay.R;

/**
 * The settings screen's tables. Checkbox slots are fixed: the screen reads some by their place
 * (4 mFn, 9 lae, 20 notactions, 23 asactions, 26 mSi and the others its onClick names). The label
 * tables name the numeric fields. The screen has no tile buttons.
 */
public final class SettingsHelperData {
    /**
     * Slot i pairs with CHECK_BOX_DEFAULTS[i] and CHECK_BOX_KEYS[i], and all three tables have 27
     * entries. Adding, removing or reordering one entry means changing all three, and the fixed
     * places the screen reads. For example, slot 4 is cb_monitor_foreground with key mFn and
     * default true.
     */
    private static final int[] CHECK_BOX_IDS = {
            R.id.cb_system_log,
            R.id.cb_auto_external,
            R.id.cb_sd_log,
            R.id.cb_logging,
            R.id.cb_monitor_foreground,
            R.id.cb_ask_profile,
            R.id.cb_confirm_context_task,
            R.id.cb_confirm_profile,
            R.id.cb_tips_off,
            R.id.cb_lock_all,
            R.id.cb_save_memory,
            R.id.cb_anm,
            R.id.cb_new_cell_api,
            R.id.cb_show_enable,
            R.id.cb_sig_motion,
            R.id.cb_accessibility,
            R.id.lock_icon_colour_checkbox,
            R.id.cb_hw_accel,
            R.id.cb_menu_titles,
            R.id.cb_external_cache,
            R.id.monitor_not_actions_checkbox,
            R.id.cb_extra_logging,
            R.id.cb_expand_tasks,
            R.id.appshortcut_checkbox,
            R.id.cb_exit_confirm,
            R.id.cb_profile_icons,
            R.id.cb_status_icon
    };
    /**
     * By slot, the state a box takes when its key is not stored yet. For example, slot 3 (lEn) is
     * true and slot 9 (lae) is false.
     */
    private static final boolean[] CHECK_BOX_DEFAULTS = {false, false, false, true, true, true, true, true, false, false, true, false, false, true, false, true, true, true, true, false, false, false, false, true, false, true, true};
    private static final String[] CHECK_BOX_KEYS = {
            "lSys",
            "aExt",
            "lSd",
            "lEn",
            "mFn",
            "askP",
            "cnfCT",
            "cnfP",
            "tipsOff",
            "lae",
            "saveMemory",
            "anm",
            "newCellApi",
            "showEnable",
            "sigmotion",
            "acc",
            "lockIconColour",
            "hardwareAccel",
            "mTitles",
            "extCache",
            "notactions",
            "lXtra",
            "expTasks",
            "asactions",
            "exitConfirm",
            "pIcons",
            "mSi"
    };
    /**
     * Entry i pairs with LABEL_STRING_IDS[i], so both 15-entry tables must keep the same order.
     */
    private static final int[] LABEL_VIEW_IDS = {
            R.id.settings_iterations_label,
            R.id.settings_focus_time_label,
            R.id.settings_launch_check_time_label,
            R.id.settings_loc_check_time_label,
            R.id.settings_gps_check_time_label,
            R.id.settings_gps_check_timeout_label,
            R.id.settings_wifi_check_time_label,
            R.id.settings_wifi_check_timeout_label,
            R.id.settings_bt_check_time_label,
            R.id.settings_bt_check_timeout_label,
            R.id.settings_off_check_time_label,
            R.id.settings_off_check_timeout_label,
            R.id.settings_gesture_match_radius_label,
            R.id.settings_gesture_match_sample_rate_initial_label,
            R.id.settings_gesture_match_reset_time_label
    };
    private static final int[] LABEL_STRING_IDS = {
            R.string.settings_iterations_label,
            R.string.settings_focus_time_label,
            R.string.settings_launch_check_time_label,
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
     * Returns the shared array, not a copy, so writing into it changes what every later caller
     * gets; the same holds for the four getters below.
     */
    public static int[] getCheckBoxIds(SettingsHelper helper) {
        return CHECK_BOX_IDS;
    }

    public static boolean[] getCheckBoxDefaults(SettingsHelper helper) {
        return CHECK_BOX_DEFAULTS;
    }

    public static String[] getCheckBoxKeys(SettingsHelper helper) {
        return CHECK_BOX_KEYS;
    }

    public static int[] getLabelViewIds(SettingsHelper helper) {
        return LABEL_VIEW_IDS;
    }

    public static int[] getLabelStringIds(SettingsHelper helper) {
        return LABEL_STRING_IDS;
    }

    /**
     * A new empty array on each call, so a loop over it runs zero times.
     */
    public static int[] getTileIds(SettingsHelper helper) {
        return new int[0];
    }

    public static int[] getImageButtonIds(SettingsHelper helper) {
        return new int[0];
    }

    public static int[] getTileValues(SettingsHelper helper) {
        return new int[0];
    }
}
