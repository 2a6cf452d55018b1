package com.fenvolia.taskerm.dialog;

import android.app.NotificationChannel;

/**
 * The channel picked in the channel dialog, or null when it was cancelled.
 */
public final class ChannelDialog extends SingleChoiceResult<NotificationChannel> {
    public ChannelDialog(NotificationChannel channel) {
        super(channel);
    }

    public NotificationChannel getChannel() {
        return getItem();
    }
}
