package com.fenvolia.taskerm.action.system;

/**
 * Set to have the next alarm change that the system reports ignored.
 */
public final class IgnoreAlarmChanges {
    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean ignore) {
        enabled = ignore;
    }
}
