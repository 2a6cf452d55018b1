package com.fenvolia.taskerm.util;

import android.os.Build;

public final class DeviceInfo {
    /**
     * Drawing over other apps needs a permission from Android 6.
     */
    public static boolean isOverlayCheckNeeded() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static final class VersionCheck {
        public static boolean isOreoOrNewer() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        }

        /**
         * Below Android 10, where a service may show the input method picker and the navigation
         * bar setting works.
         */
        public static boolean isSupported() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        }

        /**
         * Android 10 and later, where starting an activity from the background needs the overlay
         * permission.
         */
        public static boolean isMet() {
            return !isSupported();
        }
    }
}
