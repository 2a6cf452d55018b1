package com.fenvolia.taskerm.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The permission lists of the actions, and the check that a list is granted.
 */
public final class Defaults {
    private final Context context;
    private final String[] permissions;

    public Defaults(Context context, String[] permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public boolean areGranted() {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static final class OptionLists {
        private static final OptionLists DEFAULT = new OptionLists();

        public static OptionLists getDefault() {
            return DEFAULT;
        }

        public boolean areGranted(Context context, String[] permissions) {
            return new Defaults(context, permissions).areGranted();
        }

        public static String[] getCameraPermissions() {
            return new String[]{Manifest.permission.CAMERA};
        }

        public static String[] getInterruptModeOptions() {
            return new String[]{Manifest.permission.ACCESS_NOTIFICATION_POLICY};
        }

        public static String[] getLoadLastAppPermissions() {
            return new String[]{Manifest.permission.PACKAGE_USAGE_STATS};
        }
    }
}
