package com.fenvolia.taskerm.helper;

import android.app.Service;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Work that goes on after an action has answered: the service stops once the last of it ends.
 */
public final class ServiceHelper {
    private final Service service;
    private final CompositeDisposable running = new CompositeDisposable();

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public <T> void subscribe(Single<T> work) {
        running.add(work.subscribeOn(Schedulers.io()).doFinally(this::ended).subscribe(result -> { }, error -> { }));
    }

    private synchronized void ended() {
        if (running.size() <= 1) {
            service.stopSelf();
        }
    }
}
