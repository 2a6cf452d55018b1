package com.fenvolia.taskerm.event.datetime;

import selvevio.yamus.autoplay.EventEdit;

import com.fenvolia.taskerm.event.EventEditHelper;

/**
 * Edit helper tying the alarm-change event to its InputAlarmChanged input type.
 */
public final class AlarmChangedEventInstance extends EventEditHelper<InputAlarmChanged> {
    public AlarmChangedEventInstance(EventEdit eventEdit, AlarmChangedEvent event) {
        super(eventEdit, event);
    }
}
