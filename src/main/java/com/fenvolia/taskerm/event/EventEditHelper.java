/*
 * Holds the EventEdit being edited together with the event it belongs to. Both are set once in the
 * constructor and read through the final getters, so a subclass only fixes the input type.
 */
package com.fenvolia.taskerm.event;

import selvevio.yamus.autoplay.EventEdit;

import com.fenvolia.taskerm.helper.ActionEditHelper;

/**
 * Edit helper of one event, typed by the event's input.
 */
public class EventEditHelper<TInput> extends ActionEditHelper {
    private final EventEdit eventEdit;
    private final EventBase<TInput> event;

    public EventEditHelper(EventEdit eventEdit, EventBase<TInput> event) {
        this.eventEdit = eventEdit;
        this.event = event;
    }

    public final EventEdit getEventEdit() {
        return eventEdit;
    }

    public final EventBase<TInput> getEvent() {
        return event;
    }
}
