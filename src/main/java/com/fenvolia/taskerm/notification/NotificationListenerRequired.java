/*
 * Builds an error notification on the given channel. When tapped, it opens the system settings
 * screen of the intent action below in a new task and then dismisses itself.
 */
package com.fenvolia.taskerm.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import selvevio.yamus.autoplay.R;

/**
 * Tells the user that an action needs the app's notification access, and opens its settings.
 */
public final class NotificationListenerRequired {
    private final Context context;

    public NotificationListenerRequired(Context context) {
        this.context = context;
    }

    public Notification build(String channel) {
        // NEW_TASK is needed because the pending intent starts the activity from outside any
        // activity.
        Intent settings = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return new Notification.Builder(context, channel)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(context.getString(R.string.notification_access_required))
                .setContentIntent(PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
    }
}
