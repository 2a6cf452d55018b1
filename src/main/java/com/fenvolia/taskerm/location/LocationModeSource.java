package com.fenvolia.taskerm.location;

import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.util.AndroidUtils;
import com.fenvolia.taskerm.settings.SettingNamespace;

import android.content.Context;
import android.provider.Settings;

import io.reactivex.Single;

public final class LocationModeSource {
    private static final long WAIT = 5000;

    public static LocationMode saveMode(Context context) {
        int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
        return LocationMode.values()[mode < LocationMode.values().length ? mode : 0];
    }

    /**
     * Sets the location mode, and answers whether location is then on as the mode says, waiting up
     * to timeout milliseconds.
     */
    public static Single<Boolean> setMode(Context context, LocationMode mode, long timeout) {
        return Single.fromCallable(() -> {
            try {
                Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, mode.ordinal());
            } catch (SecurityException e) {
                return false;
            }
            for (long waited = 0; ; waited += 100) {
                if (AndroidUtils.isLocationEnabled(context) == (mode != LocationMode.Off)) {
                    return true;
                }
                if (waited >= timeout) {
                    return false;
                }
                Thread.sleep(100);
            }
        });
    }

    /**
     * The Kotlin form: timeout, the one argument with a default, takes it when defaults is set.
     */
    public static Single<Boolean> setMode(Context context, LocationMode mode, long timeout, int defaults, Object marker) {
        return setMode(context, mode, defaults != 0 ? WAIT : timeout);
    }

    public static void restoreMode(Context context, LocationMode mode) {
        setMode(context, mode, 0).blockingGet();
    }

    /**
     * The setting that holds the location mode.
     */
    public static SecureSetting getSettingType() {
        return new SecureSetting(SettingNamespace.Secure, Settings.Secure.LOCATION_MODE, null);
    }
}
