package com.fenvolia.taskerm.util;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import selvevio.yamus.autoplay.RootCheck;

public final class ContextUtils {
    /**
     * The app that was in the foreground before the current one, from the usage events of the last
     * day, or null.
     */
    public static ComponentName getLastApp(Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(now - 24 * 60 * 60 * 1000L, now);
        ComponentName current = null;
        ComponentName last = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() != UsageEvents.Event.ACTIVITY_RESUMED) {
                continue;
            }
            ComponentName app = new ComponentName(event.getPackageName(), String.valueOf(event.getClassName()));
            if (current != null && !current.getPackageName().equals(app.getPackageName())) {
                last = current;
            }
            current = app;
        }
        return last;
    }

    /**
     * Forgets what was looked up about the device's access, such as root, so it is checked again.
     */
    public static void refresh(Context context) {
        RootCheck.refresh();
    }

    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
