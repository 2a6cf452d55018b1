/*
 * Edit logic for the notification channel info action. When DeviceInfo.VersionCheck.isOreoOrNewer
 * is true, arg 1 gets a button that opens a channel picker in the background and stores the picked
 * channel's id in arg 1. Any change to arg 1 refreshes arg 0. addOutputs declares outputs for a
 * single channel when a channel id is set, and for an array of channels when it is empty.
 */
package com.fenvolia.taskerm.action.audio;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.content.Context;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.dialog.SingleChoiceResult;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.inputoutput.TaskerOutputs;
import com.fenvolia.taskerm.inputoutput.TaskerOutputsUtil;
import com.fenvolia.taskerm.rx.RxHelper;
import com.fenvolia.taskerm.util.DeviceInfo;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NotificationChannelInfoHelper extends ActionEditHelper<NotificationChannelInfoArgs> {
    public NotificationChannelInfoHelper(ActionEdit actionEdit, ActionBase<NotificationChannelInfoArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    @Override
    public boolean hasButton(int argIndex) {
        // NotificationChannel exists only from API 26, so where the version check fails there is
        // no button at all.
        return (argIndex == 1) && DeviceInfo.VersionCheck.isOreoOrNewer();
    }

    @Override
    @TargetApi(26)
    public void onButtonClicked(ActionArgs<ActionContext> actionArgs, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, NotificationChannelInfoArgs notificationChannelInfoArgs) {
        // The picker is awaited with blockingGet, which blocks its thread, so the work runs
        // through runInBackground.
        RxHelper.runInBackground(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                pickChannel();
                return Unit.INSTANCE;
            }

            public final void pickChannel() {
                // Repeats the index and version checks, so a call for another arg or on an older
                // device does nothing.
                if (actionArgs.getIndex() == 1 && DeviceInfo.VersionCheck.isOreoOrNewer()) {
                    NotificationChannel notificationChannel = (NotificationChannel) ((SingleChoiceResult) DialogBuilder.pickNotificationChannel(NotificationChannelInfoHelper.this.getActionEdit(), (String) null).blockingGet()).getItem();
                    // A dismissed picker yields a null item, and arg 1 stays unchanged.
                    if (notificationChannel != null) {
                        NotificationChannelInfoHelper helper = NotificationChannelInfoHelper.this;
                        String channelId = notificationChannel.getId();
                        helper.setArg(1, channelId);
                    }
                }

            }
        });
    }

    @Override
    public Map<Integer, Function1<String, Unit>> getArgChangeListeners() {
        // Only arg 1 has a listener, and it refreshes arg 0 without reading the new value.
        return MapsKt.mapOf(new Pair<Integer, Function1<String, Unit>>(Integer.valueOf(1), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String value) {
                onValueChanged(value);
                return Unit.INSTANCE;
            }

            public final void onValueChanged(String value) {
                NotificationChannelInfoHelper.this.getActionEdit().refreshArgs(new int[]{0});
            }
        }));
    }


    @Override
    public void addOutputs(Context context, NotificationChannelInfoArgs notificationChannelInfoArgs, TaskerOutputs output) {
        super.addOutputs(context, notificationChannelInfoArgs, output);
        CharSequence channelId = notificationChannelInfoArgs.getChannelId();
        // A null or empty channel id selects the array class; for example, an empty arg 1 declares
        // NotificationChannelInfoForAction[] outputs, while any other text selects the single
        // class.
        TaskerOutputsUtil.addFromClass(output, context, ((channelId == null || channelId.length() == 0) ? NotificationChannelInfoForAction[].class : NotificationChannelInfoForAction.class), null, null, false, null, 60, null);
    }
}
