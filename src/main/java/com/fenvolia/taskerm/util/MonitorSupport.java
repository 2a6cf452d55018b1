package com.fenvolia.taskerm.util;

public final class MonitorSupport {
    /**
     * Whether the monitor's foreground setting has an effect: not where the foreground is forced.
     */
    public static boolean canMonitorForeground() {
        return !ForegroundUtil.isForegroundForced(null);
    }
}
