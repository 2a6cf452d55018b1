/*
 * Reports whether WRITE_SECURE_SETTINGS is granted to the app. The check runs each time the
 * returned Single is subscribed, not when it is created, so a later grant shows on the next
 * subscription.
 */
package com.fenvolia.taskerm.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import io.reactivex.Single;

/**
 * Whether the app may write secure settings.
 */
public final class SecureSettingsCheck {
    private final Context context;

    public SecureSettingsCheck(Context context) {
        this.context = context;
    }

    public Single<Boolean> hasPermission() {
        return Single.fromCallable(() -> context.checkSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED);
    }
}
