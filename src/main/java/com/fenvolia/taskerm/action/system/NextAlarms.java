/*
 * Reads the device's next alarm clock as a deferred Single, and can shift its time by whole
 * minutes.
 */
package com.fenvolia.taskerm.action.system;

import android.app.AlarmManager;
import android.content.Context;

import io.reactivex.Single;

/**
 * The device's next alarm clock.
 */
final class NextAlarms {
    static Single<OutputQueryNextAlarm> getNextAlarm(Context context) {
        // Nothing is read until subscription, and each subscriber reads the alarm afresh.
        return Single.fromCallable(() -> {
            AlarmManager.AlarmClockInfo alarm = context.getSystemService(AlarmManager.class).getNextAlarmClock();
            if (alarm == null) {
                // With no alarm set, the Single ends with this error instead of a value.
                throw new IllegalStateException("No alarm set");
            }
            // The package comes from the alarm's show intent; an alarm without one yields a null
            // package.
            return new OutputQueryNextAlarm(alarm.getTriggerTime(), alarm.getShowIntent() == null ? null : alarm.getShowIntent().getCreatorPackage());
        });
    }

    /**
     * The Kotlin form: the boolean has a default that nothing here reads.
     */
    static Single<OutputQueryNextAlarm> getNextAlarm$default(Context context, boolean flag, int defaults, Object marker) {
        return getNextAlarm(context);
    }

    static OutputQueryNextAlarm applyOffset(OutputQueryNextAlarm alarm, int minutes) {
        // Long arithmetic keeps large offsets from overflowing an int; 30 minutes adds 1,800,000
        // ms, and a negative count moves the time earlier.
        return new OutputQueryNextAlarm(alarm.getTimeMillis() + minutes * 60000L, alarm.getPackageName());
    }
}
