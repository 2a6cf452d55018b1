package com.fenvolia.taskerm.accessibility;

import com.fenvolia.taskerm.extra.ExtraActions;

/**
 * The actions done as accessibility global actions: Go Home, System Lock, Take Screenshot.
 */
public final class AccessibilityActions {
    public static final int[] globalActionCodes = {25, 16, 176};

    public static boolean isGlobalAction(int code) {
        return ExtraActions.isExtraAction(code);
    }
}
