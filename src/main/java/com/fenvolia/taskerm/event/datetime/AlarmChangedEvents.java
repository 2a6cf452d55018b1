package com.fenvolia.taskerm.event.datetime;

import io.reactivex.subjects.PublishSubject;

/**
 * The alarm changes that the system reports, for whoever follows them.
 */
public final class AlarmChangedEvents {
    private static final PublishSubject<AlarmChange> SUBJECT = PublishSubject.create();

    public static PublishSubject<AlarmChange> getSubject() {
        return SUBJECT;
    }
}
