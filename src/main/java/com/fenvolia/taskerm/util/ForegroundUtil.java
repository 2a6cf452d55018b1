package com.fenvolia.taskerm.util;

import android.content.Context;

public final class ForegroundUtil {
    /**
     * From Android 8 a background service has to be a foreground service, with its notification:
     * then the monitor's notification can't be turned off.
     */
    public static boolean isForegroundForced(Context context) {
        return DeviceInfo.VersionCheck.isOreoOrNewer();
    }
}
