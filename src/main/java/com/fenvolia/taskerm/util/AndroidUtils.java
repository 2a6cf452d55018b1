/*
 * Small static helpers over system services: the input method, the package manager and location.
 */
package com.fenvolia.taskerm.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class AndroidUtils {
    public static InputMethodManager getInputMethodManager(Context context) {
        return context.getSystemService(InputMethodManager.class);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left alone.
        if (focus != null) {
            getInputMethodManager(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Whether Google Play services is installed.
     */
    public static boolean hasPlayServices(Context context) {
        try {
            // Flags 0 asks for no extra details; a NameNotFoundException from the lookup means the
            // package is absent.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isLocationEnabled(Context context) {
        // LocationManager.isLocationEnabled exists only from API level 28.
        return context.getSystemService(LocationManager.class).isLocationEnabled();
    }
}
