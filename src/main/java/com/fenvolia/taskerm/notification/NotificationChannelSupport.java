package com.fenvolia.taskerm.notification;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class NotificationChannelSupport {
    /**
     * Whether the device has a screen to configure the app's notification channels.
     */
    public static boolean canConfigure(Context context) {
        return new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }
}
