package selvevio.yamus.autoplay;

import android.content.Context;
import android.content.res.Resources;
import com.fenvolia.taskerm.action.input.AuthenticationType;
import com.fenvolia.taskerm.settings.SettingType;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionSpecs {

    public static final String[] REBOOT_MODES = {"normal", "recovery", "bootloader", "shutdown"};
    public static final String[] COMPONENT_TYPES = {"receiver", "activity", "service"};
    public static final String[] MEDIA_COMMANDS = {"next", "pause", "previous", "toggle", "stop", "play"};
    public static final String[] STREAM_NAMES = {"call", "system", "ringer", "media", "alarm", "notification"};
    public static final Map<Integer, Integer> categoryStringIds = new HashMap<Integer, Integer>();
    /**
     * Parallel to ENCODER_NAMES by index, so code 3 pairs with "aac".
     */
    public static final int[] ENCODER_CODES = {1, 2, 3};
    public static final String[] ENCODER_NAMES = {"amrn", "amrw", "aac"};
    /**
     * Parallel to OUTPUT_FORMAT_EXTENSIONS by index, and both hold five entries. Indexes 2 and 4
     * both map to "amr".
     */
    public static final String[] OUTPUT_FORMAT_NAMES = {"MP4", "3GPP", "AMR Narrowband", "AMR Wideband", "AMR Narrowband"};
    public static final String[] OUTPUT_FORMAT_EXTENSIONS = {"mp4", "3gp", "amr", "awb", "amr"};
    public static final String[] AUDIO_SOURCES = {"def", "mic", "callout", "callin", "call"};

    private static final ActionDefinition CUSTOM_SPEC;
    private static final ActionDefinition[] specs;

    private static final Map<Integer, Integer> codeToValue;
    private static final Map<Integer, String> codeToName;
    private static final Map<Integer, String> codeToLabel;
    private static final Map<Integer, Integer> codeToIntValue;

    public static String[] optionLabels;
    public static String[] optionValues;
    private static int[] labelResIds;
    private static List<Integer> categoryCodes;
    private static Map<Integer, Integer> codeToIndex;
    private static Map<Integer, List<Integer>> categoryToOtherActions;
    private static Map<Integer, List<Integer>> categoryToVisibleActions;
    private static Map<Integer, List<Integer>> categoryToHiddenActions;
    private static String[] actionNames;

    /**
     * 0 is Global, 1 is Secure, and every other value, including negatives, is System.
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
     * Every index except 1 yields Credentials.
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

    public static String[] getLabels(Resources resources) {
        return ResourceStrings.getStrings(resources, labelResIds);
    }

    public static final Map<Integer, String> getCodeToLabel() {
        return codeToLabel;
    }

    /**
     * Must run before getDisplayName or getCodeByName, which read actionNames. actionNames stays
     * parallel to specs by index. With Do Not Disturb available, the names for codes 312 and 310
     * are replaced, so both codes must be present in codeToIndex.
     */
    public static void initActionNames(Context context) {
        actionNames = new String[specs.length];
        for (int i = 0; i < specs.length; i++) {
            actionNames[i] = ResourceStrings.getString(context, specs[i].getNameRes());
        }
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
        return codeToIndex.containsKey(code);
    }

    /**
     * Returns the mapped id of the spec for a code.
     * @param code
     * @return Mapped ID value, or null if the code is unknown.
     */
    public static Integer getSpecDefault(int code) {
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
        // The code must be known or at least 1000, since getSpec can return null.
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
     * Spaces are stripped before splitting, so " 3, 7" gives {3, 7}. Any item that does not parse
     * as an int, including an empty item such as in "1,,2" or an empty input, makes the whole
     * result null. Split drops trailing empty items, so "1,2," still gives {1, 2}. A zero or
     * negative value is accepted only as the first item; "0,5" parses but "5,0" returns null.
     */
    public static long[] parseCodes(String values) {
        values = values.replace(" ", "");
        String[] items = values.split(",");
        long[] result = new long[items.length];

        for (int i = 0; i < items.length; i++) {
            try {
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
     * Returns -1 both before codeToIndex is built and for codes it lacks.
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
     * Codes under 1000 are looked up in specs through codeToIndex, and an unknown one is logged
     * and returns null. Every code of 1000 or more shares CUSTOM_SPEC without any lookup.
     */
    public static ActionDefinition getSpec(int code) {
        ActionDefinition result;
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

    public static boolean isInputRequired(int action, int input) {
        return ArgSpecs.hasFlag(getSpecText(action, input));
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

    public static String getCodeName(int value) {
        return codeToName.get(value);
    }

    /**
     * A mapped id of 140 marks a removed code. The code must be known, because getSpecDefault
     * returns null otherwise.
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

    public static int codeAtIndex(int index) {
        return categoryCodes.get(index);
    }

    public static int findIndexOfCode(int code) {
        return categoryCodes.indexOf(code);
    }

    /**
     * Category 100 passes the option straight to CodeRegistry and ignores type. Otherwise type 0
     * picks the visible list, 1 the hidden list, and any other value the remaining list.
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
            return categoryToOtherActions.get(action).get(option);
        }
    }

    /**
     * For category 100, state 0 yields no options, and every other state yields the registry count
     * whether it is 1 or not.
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
                return categoryToOtherActions.get(action).size();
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
     * Built-in action names are matched before registry names, so a registry name equal to a
     * built-in one is never returned. A null or unmatched name gives -1.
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
     * An unknown code under 1000 shows as "[UNKNOWN]", and a known code whose mapped id is 140
     * gets a "[REMOVED] " prefix.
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
        if (codeToValue.containsKey(index)) {
            return codeToValue.get(index);
        }

        return -1;
    }

    /**
     * Returns the last index into categoryCodes, not a code, and -1 when the list is empty.
     */
    public static int getLastCode() {
        return categoryCodes.size() - 1;
    }

    /**
     * Because || short-circuits, getInputMin and its spec lookup run only when every fixed code
     * and option test above fails.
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
}
