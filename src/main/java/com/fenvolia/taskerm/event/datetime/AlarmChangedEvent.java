/*
 * Defines the alarm-changed event as one without a monitor, so it supplies only its spec, an edit
 * helper, a handler and a default input. Each overridden framework method hands off to a typed
 * create method that builds the concrete object for this event.
 */
package com.fenvolia.taskerm.event.datetime;

import selvevio.yamus.autoplay.EventEdit;
import selvevio.yamus.autoplay.EventSpec;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import com.fenvolia.taskerm.event.EventHandler;
import com.fenvolia.taskerm.event.EventWithoutMonitor;
import com.fenvolia.taskerm.helper.ActionEditHelper;

public final class AlarmChangedEvent extends EventWithoutMonitor {
    public AlarmChangedEvent() {
        super(new EventSpec(2084, R.string.en_alarm_changed, 10, "alarm_changed", null, null, false, false, 5, R.string.pl_output_variables, "", 1, 1, R.string.pl_package, "apppakc", 0));
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        // The cast assumes the framework always passes an EventEdit here; any other HasArgsEdit
        // throws ClassCastException.
        return createEdit((EventEdit) hasArgsEdit);
    }


    @Override
    public EventHandler getHandler() {
        // Each call builds a new handler instance rather than reusing a shared one.
        return createHandler();
    }

    public AlarmChangedEventHandler createHandler() {
        return new AlarmChangedEventHandler(this);
    }


    public AlarmChangedEventEdit createEdit(EventEdit hasArgsEdit) {
        return new AlarmChangedEventEdit(hasArgsEdit, this);
    }


    public InputAlarmChanged createDefaultConfig() {
        return new InputAlarmChanged(null ,null, 3, null);
    }

    @Override
    public Object getDefaultInput() {
        return createDefaultConfig();
    }


    @Override
    public Integer getCode() {
        return 5213;
    }
}
