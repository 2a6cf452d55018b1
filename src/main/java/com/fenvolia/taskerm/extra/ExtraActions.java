package com.fenvolia.taskerm.extra;

import android.accessibilityservice.AccessibilityService;

import java.util.HashMap;
import java.util.Map;

/**
 * Actions done through the accessibility service's global actions, by action code.
 */
public final class ExtraActions {
    private static final Map<Integer, Integer> GLOBAL_ACTIONS = new HashMap<>();

    static {
        GLOBAL_ACTIONS.put(25, AccessibilityService.GLOBAL_ACTION_HOME);
        GLOBAL_ACTIONS.put(16, AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
        GLOBAL_ACTIONS.put(176, AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
    }

    public static boolean isExtraAction(int code) {
        return GLOBAL_ACTIONS.containsKey(code);
    }

    /**
     * The global action that does the action, or null.
     */
    public static Integer getDefaultCode(int code) {
        return GLOBAL_ACTIONS.get(code);
    }
}
