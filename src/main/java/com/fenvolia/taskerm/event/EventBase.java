package com.fenvolia.taskerm.event;

import selvevio.yamus.autoplay.EventContext;
import selvevio.yamus.autoplay.EventEdit;
import selvevio.yamus.autoplay.EventSpec;

import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.monitor.Monitor;
import com.fenvolia.taskerm.spec.TaskerActionSpec;

/**
 * Base for events built from an EventSpec: an occurrence, reported by the event's handler, runs
 * each profile whose configured input it matches.
 */
public abstract class EventBase<TInput> extends TaskerActionSpec<TInput, ActionEditHelper, EventEdit, EventContext, EventSpec> {
    public EventBase(EventSpec spec) {
        super(spec);
    }

    @Override
    protected String getName() {
        return getSpec().getTitle();
    }

    public abstract EventHandler getHandler();

    /**
     * Whether what occurred matches the event as configured.
     */
    public abstract boolean isMatch(Object configured, Object occurred);

    /**
     * The monitor that watches for the event, or null.
     */
    public abstract Monitor getEventMonitor();

    /**
     * Whether the event is watched for even when no profile uses it.
     */
    public boolean isAlwaysOn() {
        return false;
    }
}
