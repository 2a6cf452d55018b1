/*
 * Provides one shared RxJava scheduler whose tasks are posted to the main looper, so work
 * scheduled on it runs on Android's main thread.
 */
package com.fenvolia.taskerm.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * A scheduler that runs on Android's main thread.
 */
public final class AndroidMainThread {
    private static final Scheduler SCHEDULER = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    public static Scheduler scheduler() {
        return SCHEDULER;
    }
}
