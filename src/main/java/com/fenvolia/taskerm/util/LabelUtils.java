package com.fenvolia.taskerm.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class LabelUtils {
    /**
     * The permission's label, or its name without the package where the system has none.
     */
    public static String permissionLabel(String permission, Context context) {
        try {
            CharSequence label = context.getPackageManager().getPermissionInfo(permission, 0).loadLabel(context.getPackageManager());
            return label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
