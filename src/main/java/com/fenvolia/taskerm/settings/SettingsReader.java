/*
 * Reads one setting only when the Single is subscribed. It wraps the query in a SecureSetting with
 * no value, reads it, and turns a missing value into "".
 */
package com.fenvolia.taskerm.settings;

import android.content.Context;

import io.reactivex.Single;

public final class SettingsReader {
    /**
     * The setting's value, or "" when it has none.
     */
    public static Single<String> read(Context context, SettingQuery query) {
        return Single.fromCallable(() -> {
            String value = new SecureSetting(query.namespace, query.key, null).read(context);
            return value == null ? "" : value;
        });
    }
}
