package selvevio.yamus.autoplay;
import android.content.res.Resources;

import com.fenvolia.taskerm.action.ActionRegistry;
import com.fenvolia.taskerm.util.MonitorSupport;

/**
 * Lookup tables that map action codes and argument indexes to the labels shown as fixed choices.
 */
public class ActionSpecs {
    private static int[] toggleCodes;
    private static String[] intentCategories;

    private static int[] flashLabelIds;

    /**
     * Returned unchanged as the choices for code 191, index 1. The values are literal text and are
     * never looked up in resources.
     */
    public static final String[] rotationAngles = {"45", "90", "135", "180"};

    /**
     * Returned unchanged as the choices for code 455, index 4. The position of a name in this
     * array is the position offered to the user.
     */
    public static final String[] OUTPUT_FORMAT_NAMES = {"MP4", "3GPP", "AMR Narrowband", "AMR Wideband", "AMR Narrowband"};

    public static int[] flashLabels;
    public static int[] groupLabelIds;
    public static int[] gridLabelIds;
    public static int[] flags;
    private static final String[] names;


    /**
     * Returns the choice labels for argument index stringResId of the action with the given code,
     * or null when neither this method nor the action registry has a list for that pair. The chain
     * below takes the first condition that matches. A branch that tests only the code therefore
     * also claims index pairs it does not handle, and any later branch for the same code is never
     * reached.
     */
    public static String[] getChoices(Resources res, int code, int stringResId, ActionContext actionContext)
    {
        // -1 marks "no array resource chosen yet". The registry fallback and the final lookup both
        // test for it.
        int stringsArrId = -1;
        String[] choices = null;

        // For an index other than 0, this action gets nothing from this branch and goes to the
        // registry.
        if (code == 165)
        {
            if (stringResId == 0)
            {
                return getLocalizedNames(res);
            }
        }
        else if (code == 162)
        {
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
            return Settings.getLabels(res);
        }
        else if (code == 69 && stringResId == 1)
        {
            return ResourceStrings.getStrings(res, ChoiceLists.getLabelIds(res));
        }
        else if (code == 109 && stringResId == 0)
        {
            return LocaleChoices.getLabels(res);
        }
        else if (code == 566 && stringResId == 4)
        {
            return ResourceStrings.getStrings(res,
                    new int[]{R.string.word_default, R.string.word_off, R.string.word_on});
        }
        else if (code == 175 && stringResId == 0)
        {
            return ResourceStrings.getStrings(res, toggleCodes);
        }
        else if (code == 412 && stringResId == 4)
        {
            return SoundChoices.getLabels(res);
        }
        else if (code == 667 && stringResId == 0)
        {
            return ResourceStrings.getStrings(res, flashLabelIds);
        }
        else if (code == 665 && stringResId == 0)
        {
            return BrightnessChoices.getLabels(res);
        }
        else if (code == 156)
        {
            if (stringResId == 0)
            {
                choices = WifiChoices.getModeLabels(res);
            }
            else if (stringResId == 1)
            {
                choices = WifiChoices.getStateLabels(res);
            }
        }
        else if (code == 369 && stringResId == 1)
        {
            return ResourceStrings.getStrings(res, listOperationStrings);
        }
        else if (code == 544 && stringResId == 1)
        {
            return NetworkChoices.getTypeLabels(res);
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
            return VolumeChoices.getLabels(res);
        }
        else if (code == 173 && stringResId == 0)
        {
            return MyVpnService.getLabels(res);
        }
        else if (code == 185 && stringResId == 0)
        {
            return ResourceStrings.getStrings(res,
                    new int[]{R.string.ml_black_and_white, R.string.ml_enhance_blue, R.string.ml_enhance_green, R.string.ml_enhance_red, R.string.ml_greyscale, R.string.ml_set_alpha});
        }
        else if (code == 51 && stringResId == 2)
        {
            return MessageChoices.getLabels(res);
        }
        else if (code == 455)
        {
            // These arrays are handed back as the shared static instances. A caller that writes
            // into one changes what every later call returns.
            if (stringResId == 3) {
                return names;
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
                return ResourceStrings.getStrings(res, gridLabelIds);
            }
            else if (stringResId == 8)
            {
                return ResourceStrings.getStrings(res, flashLabels);
            }
            else if (stringResId == 9)
            {
                return ResourceStrings.getStrings(res, flags);
            }
            else if (stringResId == 7)
            {
                return ResourceStrings.getStrings(res, groupLabelIds);
            }
        }
        else if (code == 552 && stringResId == 1)
        {
            return ResourceStrings.getStrings(res,
                    new int[]{R.string.pl_icon, R.string.pl_text, R.string.ml_icon_and_text});
        }
        else if (code == 133)
        {
            if (stringResId == 1)
            {
                // The choices depend on the code held by the first argument
                boolean rangeChoices = false;
                boolean clockChoices = false;
                boolean stateChoices = false;
                // Without an action context, or when argument 0 holds any other code, none of the
                // flags is set, and null is returned without asking the registry.
                if (actionContext != null)
                {
                    int codeParam0 = actionContext.getArg(0).getCode();
                    // Codes 14 to 21 inclusive share one range list, while 22 and 27 each get
                    // their own list.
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

                // At most one flag can be true, because the checks above are exclusive. The order
                // of these tests therefore does not change the result.
                if (rangeChoices)
                {
                    return Settings.getRangeLabels(res);
                }
                if (clockChoices)
                {
                    return ClockAlarms.getLabels(res);
                }
                if (stateChoices)
                {
                    return Settings.getStateLabels(res);
                }
                // Argument index 1 of this action has no list unless argument 0 selected one of
                // the codes above.
                return null;
            }
            else if (stringResId == 0)
            {
                // The list always has 29 entries in this order, whatever the device. The two
                // conditional entries change only their wording, so each position keeps the same
                // meaning on every device.
                return ResourceStrings.getStrings(res,
                        new int[]{
                                (DeviceInfo.isPostLollipop() ? R.string.settings_launch_check_time_action_label_post_l : R.string.settings_launch_check_time_action_label),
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
            // Branches that test only the code give every argument index of that action the same
            // list.
            stringsArrId = R.array.actionedit_array_action_choices_stay_on;
        }
        else if (code == 53 && stringResId == 2)
        {
            choices = ContactChoices.getLabels(res);
        }
        else if (code == 612 && stringResId == 2)
        {
            choices = CallChoices.getLabels(res);
        }
        else if (code == 64 && stringResId == 2)
        {
            choices = AlarmChoices.getLabels(res);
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
            // Post-Lollipop devices get a two-entry list built here. Older devices read the array
            // resource, so the number of choices depends on the platform version.
            if (DeviceInfo.isPostLollipop())
            {
                return new String[]{ResourceStrings.getString(res, R.string.word_off, new Object[0]),
                        ResourceStrings.getString(res, R.string.word_vibrate, new Object[0])};
            }
            stringsArrId = R.array.actionedit_array_action_choices_silent_mode;
        }
        else if (code == 312)
        {
            choices = SensorChoices.getLabels(res);
        }
        else if (code == 877)
        {
            // Index 9 reads the target list. Every other index of this action, including unknown
            // ones, gets the category list.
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
            // A single fixed path is offered as the only choice for this action.
            return new String[]{"/system"};
        }

        else if (code == 915)
        {
            if (stringResId == 0)
            {
                // For a count of 3, the labels are "0", "1" and "2". A count of zero yields an
                // empty list, which is returned as is. A negative count throws
                // NegativeArraySizeException.
                int count = CountChoices.getCount();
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
            choices = AudioStreamChoices.getSourceLabels(res);
        }
        else if (code == 47 && stringResId == 4)
        {
            choices = AudioStreamChoices.getModeLabels(res);
        }
        else if (code == 48 && stringResId == 1)
        {
            choices = AudioStreamChoices.getModeLabels(res);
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
            choices = AudioStreamChoices.getLabels(res);
        }
        else if (code == 457)
        {
            stringsArrId = R.array.ringtone_types;
        }
        else if (code == 341)
        {
            choices = FileChoices.ModeChoices5.getLabels(res);
        }
        else if (code == 342)
        {
            choices = FileChoices.ModeChoices3.getLabels(res);
        }
        else if (code == 343)
        {
            choices = FileChoices.ModeChoices4.getLabels(res);
        }
        else if (code == 344)
        {
            choices = FileChoices.ModeChoices1.getLabels(res);
        }
        else if (code == 349)
        {
            choices = FileChoices.ModeChoices6.getLabels(res);
        }
        else if (code == 345)
        {

            choices = FileChoices.ModeChoices9.getLabels(res);
        }
        else if (code == 346)
        {
            choices = FileChoices.ModeChoices7.getLabels(res);
        }
        else if (code == 347)
        {
            choices = FileChoices.ModeChoices2.getLabels(res);
        }
        else if (code == 348)
        {
            choices = FileChoices.ModeChoices8.getLabels(res);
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
            // The registry is asked only when no branch set an array id or a list. Branches that
            // return directly, including a direct null return, skip this fallback.
            stringsArrId = ActionRegistry.getAllActions2().getChoicesArrayId(code, res, stringResId, actionContext);
        }
        // A built list takes precedence over an array id. A list of length zero is still returned
        // here, and an empty resource array is not substituted.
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
        // This is reached when no branch matched and the registry also answered -1.
        return null;
    }

    public static String getLabel(int position)
    {
        // Position must be from 0 to intentCategories.length - 1. Any other value throws
        // ArrayIndexOutOfBoundsException.
        return intentCategories[position];
    }


}
