/*
 * Builds one instance of each of the three events once, when the class loads, and hands out that
 * same registry on every call. An event not listed here is not among those that getAllEvents
 * returns.
 */
package com.fenvolia.taskerm.event;

import selvevio.yamus.autoplay.EventContext;
import selvevio.yamus.autoplay.EventSpec;

import com.fenvolia.taskerm.event.datetime.AlarmChangedEvent;
import com.fenvolia.taskerm.event.hardware.FingerprintGestureEvent;
import com.fenvolia.taskerm.event.media.MusicTrackChangedEvent;
import com.fenvolia.taskerm.spec.SpecRegistry;

/**
 * Every event, keyed by its spec's code.
 */
public final class EventRegistry {
    /**
     * The registry holds these instances for the life of the process, so they are shared by all
     * callers.
     */
    private static final SpecRegistry<EventBase<?>, EventContext, EventSpec> EVENTS = new SpecRegistry<>(
            new AlarmChangedEvent(),
            new FingerprintGestureEvent(),
            new MusicTrackChangedEvent());

    public static SpecRegistry<EventBase<?>, EventContext, EventSpec> getAllEvents() {
        return EVENTS;
    }
}
