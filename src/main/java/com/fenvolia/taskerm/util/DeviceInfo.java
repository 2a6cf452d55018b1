package com.fenvolia.taskerm.util;

import android.os.Build;

public final class DeviceInfo {
    public static final class VersionCheck {
        public static boolean isOreoOrNewer() {
            return Build.VERSION.SDK_INT >= 26;
        }
    }
}
