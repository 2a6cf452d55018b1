/*
 * Wraps an API 26 NotificationChannel and exposes its id, name, description, importance and group
 * as output variables under the channel prefix, reading each from the channel whenever it is
 * asked.
 */
package com.fenvolia.taskerm.action.audio;

import android.annotation.TargetApi;
import android.app.NotificationChannel;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * One notification channel's details.
 */
@TargetApi(26)
@TaskerOutputObject(varPrefix = "channel")
public final class NotificationChannelInfoForAction {
    private final NotificationChannel channel;

    public NotificationChannelInfoForAction(NotificationChannel channel) {
        this.channel = channel;
    }

    @TaskerOutputVariable(name = "id")
    public String getId() {
        return channel.getId();
    }

    @TaskerOutputVariable(name = "name")
    public String getName() {
        // The channel's name is a CharSequence; String.valueOf turns it into a String and gives
        // "null" for a null name.
        return String.valueOf(channel.getName());
    }

    @TaskerOutputVariable(name = "description")
    public String getDescription() {
        return channel.getDescription();
    }

    @TaskerOutputVariable(name = "importance")
    public int getImportance() {
        return channel.getImportance();
    }

    @TaskerOutputVariable(name = "group")
    public String getGroup() {
        return channel.getGroup();
    }
}
