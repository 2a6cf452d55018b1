/*
 * Turns any error, whatever its kind, into a Single of an empty string, so a failed pick goes on
 * as an empty result.
 */
package com.fenvolia.taskerm.action.system;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * A shortcut picker that failed picked nothing.
 */
final class NoShortcutOnError implements Function<Throwable, Single<String>> {
    public static final NoShortcutOnError INSTANCE = new NoShortcutOnError();

    @Override
    public Single<String> apply(Throwable error) {
        return Single.just("");
    }
}
