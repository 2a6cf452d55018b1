/*
 * A process-wide flag, volatile so a write on one thread is seen by reads on others; the context
 * argument is ignored.
 */
package com.fenvolia.taskerm.util;

import android.content.Context;

public final class ActivityUtil {
    private static volatile boolean dialogShowing;

    /**
     * Notes whether an action's dialog is showing.
     */
    public static void setDialogShowing(Context context, boolean showing) {
        dialogShowing = showing;
    }

    public static boolean isDialogShowing() {
        return dialogShowing;
    }
}
