/*
 * A checked exception holding only a message; callers must declare or catch it.
 */
package com.fenvolia.taskerm.settings;

public final class SettingsException extends Exception {
    public SettingsException(String message) {
        super(message);
    }
}
