package com.fenvolia.taskerm.action.system;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * A shortcut picker that failed picked nothing.
 */
final class ShortcutNext implements Function<Throwable, Single<String>> {
    public static final ShortcutNext INSTANCE = new ShortcutNext();

    @Override
    public Single<String> apply(Throwable error) {
        return Single.just("");
    }
}
