package com.fenvolia.taskerm.location;

import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.settings.SettingNamespace;

import android.provider.Settings;

public final class LocationModeSource {
    /**
     * The setting that holds the location mode.
     */
    public static SecureSetting getSettingType() {
        return new SecureSetting(SettingNamespace.Secure, Settings.Secure.LOCATION_MODE, null);
    }
}
