package com.fenvolia.taskerm.event;

import selvevio.yamus.autoplay.MonitorService;

/**
 * Listens, while MonitorService runs, for an event's occurrences and reports each to the service
 * with what occurred and its output.
 */
public abstract class EventHandler {
    private final EventBase<?> event;

    protected EventHandler(EventBase<?> event) {
        this.event = event;
    }

    public final EventBase<?> getEvent() {
        return event;
    }

    public abstract void start(MonitorService service);

    public abstract void stop(MonitorService service);
}
