/*
 * Names the Global, Secure and System settings tables as enum constants.
 */
package com.fenvolia.taskerm.settings;

public enum SettingType {
    Global, Secure, System
}
