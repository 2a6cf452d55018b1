/*
 * Receives a broadcast and republishes it as an AlarmChange on the shared AlarmChangedEvents
 * subject, unless the IgnoreAlarmChanges flag is set.
 */
package com.fenvolia.taskerm.event.datetime;

import selvevio.yamus.autoplay.AppLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvolia.taskerm.action.system.IgnoreAlarmChanges;

public final class BroadcastReceiverNextAlarmChanged extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(IgnoreAlarmChanges.isEnabled()) {
            AppLog.log("AlarmChanged", "Ignoring alarm changes in receiver");
            // The ignore flag is one-shot: clearing it here means only the first broadcast after
            // enabling it is dropped.
            IgnoreAlarmChanges.setEnabled(false);
            return;
        }
        AppLog.log("AlarmChanged", "System reported alarm changed");
        // A null context skips publishing, because AlarmChange is built from it.
        if (context != null) {
            AlarmChangedEvents.getSubject().onNext(new AlarmChange(context, intent));
        }
    }

}
