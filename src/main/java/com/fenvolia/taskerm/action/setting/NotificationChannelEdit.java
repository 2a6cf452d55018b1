/*
 * Provides the editor for the notification settings action, with picker buttons for its two
 * arguments. Argument 0 gets an app-picker button on every Android version, and argument 1 gets a
 * notification-channel picker only on Oreo or newer. A button press runs the picker in the
 * background, where it blocks on dialogs and writes the chosen value back with setArg.
 */
package com.fenvolia.taskerm.action.setting;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.dialog.ChannelDialog;
import com.fenvolia.taskerm.dialog.DialogBuilder;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.rx.RxHelper;
import com.fenvolia.taskerm.util.DeviceInfo;
import com.fenvolia.taskerm.util.ResultPair;

public final class NotificationChannelEdit extends ActionEditHelper<NotificationSettingsInput> {
    @Override
    public boolean hasButton(int index) {
        // For example, index 0 always gives true, index 1 on a pre-Oreo device gives false, and
        // index 2 gives false.
        boolean supported;
        if (index != 0) {
            if (index != 1) {
                supported = false;
            } else {
                supported = DeviceInfo.VersionCheck.isOreoOrNewer();
            }
            return supported;
        }
        return true;
    }

    @Override
    @TargetApi(26)
    public void onButtonClicked(final ActionArgs<ActionContext> args, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, final NotificationSettingsInput input) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        Intrinsics.checkParameterIsNotNull(helperActivityActionEdit, "helperActivityActionEdit");
        Intrinsics.checkParameterIsNotNull(input, "input");

        // A local lambda lets the picking be handed to RxHelper.runInBackground; it captures args
        // and input, which is why both parameters are final.
        final class ChannelPicker extends Lambda implements Function0 {
            final void pick() {
                if (args.getIndex() == 0) {
                    // Waits for the app dialog; nothing is written when it returns no pair or no
                    // package.
                    ResultPair pair = (ResultPair) DialogBuilder.pickApp(getContext()).blockingGet();
                    if (!(pair == null || pair.getFirst() == null)) {
                        NotificationChannelEdit.this.setArg(0, (String) pair.getFirst());
                    }
                }
                // The two index checks are separate, but an index matches only one of them, so at
                // most one picker runs per click.
                if (args.getIndex() == 1 && DeviceInfo.VersionCheck.isOreoOrNewer()) {
                    CharSequence appPackage = (CharSequence) input.getAppPackage();
                    boolean noPackage;
                    // A null or empty package is treated the same as naming this app's own
                    // package.
                    if (appPackage == null || appPackage.length() == 0) {
                        noPackage = true;
                    } else {
                        noPackage = false;
                    }
                    // Categories can only be listed for this app itself
                    if (noPackage || Intrinsics.areEqual((Object) input.getAppPackage(), (Object) getContext().getPackageName())) {
                        // The context is cast to Activity, so the editor context must be an
                        // Activity here; the dialog gets null as its second argument.
                        NotificationChannel notificationChannel = (NotificationChannel) ((ChannelDialog) DialogBuilder.pickNotificationChannel((Activity) getContext(), (String) null).blockingGet()).getChannel();
                        // A dismissed dialog yields no channel and leaves argument 1 unchanged.
                        if (notificationChannel != null) {
                            NotificationChannelEdit channelEdit = NotificationChannelEdit.this;
                            String id = notificationChannel.getId();
                            Intrinsics.checkExpressionValueIsNotNull(id, "it.id");
                            channelEdit.setArg(1, id);
                            return;
                        }
                        return;
                    }
                    // Any other package cannot be browsed, so an error message is shown and the
                    // picker waits until it is closed.
                    DialogBuilder.showMessageDialog((Activity) getContext(), (int) R.string.word_error, getContext().getString(R.string.dc_cant_find_categories_other_apps)).blockingGet();
                }
            }

            ChannelPicker() {
                super(0);
            }

            @Override
            public Object invoke() {
                pick();
                return Unit.INSTANCE;
            }
        }

        // Running the picker off the calling thread keeps its blocking dialog waits away from that
        // thread.
        RxHelper.runInBackground(new ChannelPicker());
    }

    public NotificationChannelEdit(ActionEdit actionEdit, ActionBase<NotificationSettingsInput, ?, ?> actionBase) {
        super(actionEdit, actionBase);
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }
}
