package com.fenvolia.taskerm.rx;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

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
     * Hands the single's value to the handler; an error is shown to the user.
     */
    public static <T> void subscribe(Single<T> single, Context context, Function1<? super T, ?> handler) {
        single.subscribe(handler::invoke, error -> MessageUtil.show(String.valueOf(error.getMessage()), context));
    }
}
