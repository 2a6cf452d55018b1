/*
 * Picks which device settings table a SecureSetting reads and writes.
 */
package com.fenvolia.taskerm.settings;

public enum SettingNamespace {
    System, Global, Secure
}
