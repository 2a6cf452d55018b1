package com.fenvolia.taskerm.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationChannels {
    /**
     * Whether the channel's notifications show their icon in the status bar (importance above
     * minimum); null when there is no such channel.
     */
    public static Boolean isChannelVisible(Context context, String channelId) {
        NotificationChannel channel = context.getSystemService(NotificationManager.class).getNotificationChannel(channelId);
        return channel == null ? null : channel.getImportance() > NotificationManager.IMPORTANCE_MIN;
    }
}
