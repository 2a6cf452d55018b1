package com.fenvolia.taskerm.event.datetime;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.fenvolia.taskerm.action.system.OutputQueryNextAlarm;

/**
 * The next alarm as it is after the system reported a change; null when none is set.
 */
public final class AlarmChange {
    private final OutputQueryNextAlarm next;

    public AlarmChange(Context context, Intent intent) {
        AlarmManager.AlarmClockInfo alarm = context.getSystemService(AlarmManager.class).getNextAlarmClock();
        this.next = alarm == null ? null : new OutputQueryNextAlarm(alarm.getTriggerTime(), alarm.getShowIntent() == null ? null : alarm.getShowIntent().getCreatorPackage());
    }

    public OutputQueryNextAlarm getNext() {
        return next;
    }
}
