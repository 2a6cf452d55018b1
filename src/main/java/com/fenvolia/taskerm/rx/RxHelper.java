package com.fenvolia.taskerm.rx;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;

public final class RxHelper {
    /**
     * Runs the block on a background thread, so that it may wait for dialogs on the main thread.
     */
    public static void runInBackground(Function0<?> block) {
        Completable.fromAction(block::invoke).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }
}
