/*
 * Looks up this app's notification channels through NotificationManager and wraps each one in
 * NotificationChannelInfoForAction. A non-empty id returns that single channel, or an error naming
 * the id when no such channel exists. A null or empty id returns an array of every channel the app
 * has, which is an empty array when it has none.
 */
package com.fenvolia.taskerm.action.audio;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ResultFactory;

import java.util.List;

/**
 * Gives the details of one of this app's notification channels, or of all of them.
 */
@TargetApi(26)
public final class NotificationChannelInfoRunner extends ActionExecuteResult<NotificationChannelInfoArgs> {
    public NotificationChannelInfoRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<NotificationChannelInfoArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(NotificationChannelInfoArgs input) {
        NotificationManager manager = getService().getSystemService(NotificationManager.class);
        String id = input.getChannelId();
        // Both null and "" fall through to the listing of every channel.
        if (id != null && !id.isEmpty()) {
            NotificationChannel channel = manager.getNotificationChannel(id);
            return channel == null ? new ErrorResult("No notification channel " + id) : ResultFactory.success(new NotificationChannelInfoForAction(channel));
        }
        // The array is sized from this list and filled in its order.
        List<NotificationChannel> channels = manager.getNotificationChannels();
        NotificationChannelInfoForAction[] infos = new NotificationChannelInfoForAction[channels.size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new NotificationChannelInfoForAction(channels.get(i));
        }
        return ResultFactory.success(infos);
    }
}
