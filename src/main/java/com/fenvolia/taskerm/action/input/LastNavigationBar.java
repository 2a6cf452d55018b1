package com.fenvolia.taskerm.action.input;

import android.content.Context;

/**
 * Remembers the navigation bar last set, the layout written and the arguments it came from.
 */
final class LastNavigationBar {
    private static final String PREFS = "navigation_bar";

    static void update(Context context, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("value", value).apply();
    }

    static void update(Context context, NavigationBarArgs args) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("args", args.getNavigationBarValue()).apply();
    }
}
