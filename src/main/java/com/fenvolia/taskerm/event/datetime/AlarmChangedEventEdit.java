/*
 * Typed edit helper for the alarm-changed event, binding EventEditHelper to InputAlarmChanged and
 * passing the editor and event straight to the superclass.
 */
package com.fenvolia.taskerm.event.datetime;

import selvevio.yamus.autoplay.EventEdit;

import com.fenvolia.taskerm.event.EventEditHelper;

public final class AlarmChangedEventEdit extends EventEditHelper<InputAlarmChanged> {
    public AlarmChangedEventEdit(EventEdit eventEdit, AlarmChangedEvent event) {
        super(eventEdit, event);
    }
}
