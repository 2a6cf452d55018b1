package com.fenvolia.taskerm.helper.settings;

/**
 * The input of a settings action: argument 0, the value to write.
 */
public class SettingBaseState {
    private String value;

    public SettingBaseState() {
    }

    public SettingBaseState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
