package com.fenvolia.taskerm.settings;

/**
 * A setting to read: its namespace and key.
 */
public final class SettingQuery {
    final SettingNamespace namespace;
    final String key;

    public SettingQuery(SettingNamespace namespace, String key) {
        this.namespace = namespace;
        this.key = key;
    }

    /**
     * The Kotlin form: the arguments after key have defaults that nothing here reads.
     */
    public SettingQuery(SettingNamespace namespace, String key, boolean flag, int first, int second, int defaults, Object marker) {
        this(namespace, key);
    }
}
