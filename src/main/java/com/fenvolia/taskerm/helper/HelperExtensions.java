package com.fenvolia.taskerm.helper;

import io.reactivex.Single;

public final class HelperExtensions {
    /**
     * The Kotlin form of ServiceHelper.subscribe: the third argument has a default that nothing
     * here reads.
     */
    public static <T> void subscribe(ServiceHelper helper, Single<T> work, Object third, int defaults, Object marker) {
        helper.subscribe(work);
    }
}
