package com.fenvolia.taskerm.event.datetime;

import selvevio.yamus.autoplay.MonitorService;

import io.reactivex.disposables.Disposable;

import com.fenvolia.taskerm.event.EventHandler;

/**
 * Reports each alarm change, with the next alarm's app as what occurred and the alarm as output.
 */
public final class AlarmChangedEventHandler extends EventHandler {
    private Disposable changes;

    public AlarmChangedEventHandler(AlarmChangedEvent event) {
        super(event);
    }

    @Override
    public void start(MonitorService service) {
        changes = AlarmChangedEvents.getSubject().subscribe(change -> service.eventOccurred(getEvent(),
                new InputAlarmChanged(null, change.getNext() == null ? null : change.getNext().getPackageName(), 0, null), change.getNext()));
    }

    @Override
    public void stop(MonitorService service) {
        changes.dispose();
    }
}
