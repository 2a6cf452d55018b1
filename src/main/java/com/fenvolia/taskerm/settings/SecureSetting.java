package com.fenvolia.taskerm.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * One value for one key of the device's System, Global or Secure settings.
 */
public final class SecureSetting {
    private final SettingNamespace namespace;
    private final String key;
    private final String value;

    public SecureSetting(SettingNamespace namespace, String key, String value) {
        this.namespace = namespace;
        this.key = key;
        this.value = value;
    }

    /**
     * The Kotlin form: the boolean and the two ints have defaults that nothing here reads.
     */
    public SecureSetting(SettingNamespace namespace, String key, String value, boolean flag, int first, int second, int defaults, Object marker) {
        this(namespace, key, value);
    }

    /**
     * The value for the key of another setting.
     */
    public SecureSetting(SecureSetting key, String value) {
        this(key.namespace, key.key, value);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String read(Context context) {
        ContentResolver resolver = context.getContentResolver();
        switch (namespace) {
            case Global:
                return Settings.Global.getString(resolver, key);
            case Secure:
                return Settings.Secure.getString(resolver, key);
            default:
                return Settings.System.getString(resolver, key);
        }
    }

    /**
     * Writes the value; a SecurityException tells that the app may not.
     */
    public boolean write(Context context) {
        ContentResolver resolver = context.getContentResolver();
        switch (namespace) {
            case Global:
                return Settings.Global.putString(resolver, key, value);
            case Secure:
                return Settings.Secure.putString(resolver, key, value);
            default:
                return Settings.System.putString(resolver, key, value);
        }
    }
}
