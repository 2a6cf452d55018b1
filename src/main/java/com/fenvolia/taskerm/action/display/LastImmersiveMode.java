package com.fenvolia.taskerm.action.display;

import android.content.Context;

/**
 * The immersive mode set last, other than off, which toggling on brings back.
 */
final class LastImmersiveMode {
    private static final String PREFS = "immersive_mode";

    static void set(Context context, String mode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("last", mode).apply();
    }

    static String get(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("last", null);
    }
}
