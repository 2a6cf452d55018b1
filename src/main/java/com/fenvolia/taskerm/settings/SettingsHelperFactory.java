/*
 * Lets callers get a SettingsHelper, whose constructor is package-private.
 */
package com.fenvolia.taskerm.settings;

import selvevio.yamus.autoplay.Settings;

public final class SettingsHelperFactory {
    public static SettingsHelper create(Settings screen) {
        return new SettingsHelper(screen);
    }
}
