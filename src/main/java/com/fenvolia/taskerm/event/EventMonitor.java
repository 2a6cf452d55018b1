/*
 * Base for a monitor bound to one event: the name goes to Monitor, and the event is kept for
 * getEvent.
 */
package com.fenvolia.taskerm.event;

import com.fenvolia.taskerm.monitor.Monitor;

/**
 * The monitor of one event.
 */
public abstract class EventMonitor extends Monitor {
    private final EventBase<?> event;

    public EventMonitor(String name, EventBase<?> event) {
        super(name);
        this.event = event;
    }

    public EventBase<?> getEvent() {
        return event;
    }
}
