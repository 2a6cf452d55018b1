package com.fenvolia.taskerm.action.audio;

/**
 * Argument 1: the id of one of this app's notification channels; empty for all of them.
 */
public final class NotificationChannelInfoArgs {
    private String outputVariables;
    private String channelId;

    public NotificationChannelInfoArgs(String outputVariables, String channelId, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.channelId = (defaults & 2) != 0 ? null : channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
