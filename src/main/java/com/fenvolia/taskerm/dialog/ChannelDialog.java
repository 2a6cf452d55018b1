package com.fenvolia.taskerm.dialog;

import android.app.NotificationChannel;

/**
 * The channel picked in the channel dialog, or null when it was cancelled.
 */
public final class ChannelDialog {
    private final NotificationChannel channel;

    public ChannelDialog(NotificationChannel channel) {
        this.channel = channel;
    }

    public NotificationChannel getChannel() {
        return channel;
    }
}
