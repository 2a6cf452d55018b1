package com.fenvolia.taskerm.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The app's standing with the system.
 */
public final class AppState {
    private final Context context;

    private AppState(Context context) {
        this.context = context;
    }

    public static AppState of(Context context) {
        return new AppState(context);
    }

    /**
     * Whether the user restricted the app's background work.
     */
    public boolean isRestricted() {
        return context.getSystemService(ActivityManager.class).isBackgroundRestricted();
    }
}
