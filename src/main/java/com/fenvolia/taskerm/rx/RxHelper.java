package com.fenvolia.taskerm.rx;

import android.content.Context;
import android.os.Looper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.fenvolia.taskerm.util.MessageUtil;

public final class RxHelper {
    /**
     * Runs the block on a background thread, so that it may wait for dialogs on the main thread.
     */
    public static void runInBackground(Function0<?> block) {
        Completable.fromAction(block::invoke).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    /**
     * Runs the block on the main thread: at once when called there, else when the main thread
     * gets to it.
     */
    public static Completable onMain(Runnable block) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.run();
            return Completable.complete();
        }
        return Completable.fromRunnable(block).subscribeOn(AndroidMainThread.scheduler());
    }

    public static void runOnMain(Runnable block) {
        onMain(block).subscribe();
    }

    /**
     * Runs the single, showing an error to the user.
     */
    public static <T> void subscribe(Single<T> single, Context context) {
        subscribe(single, context, value -> Unit.INSTANCE);
    }

    /**
     * Hands the single's value to the handler; an error is shown to the user.
     */
    public static <T> void subscribe(Single<T> single, Context context, Function1<? super T, ?> handler) {
        single.subscribe(handler::invoke, error -> MessageUtil.show(String.valueOf(error.getMessage()), context));
    }
}
