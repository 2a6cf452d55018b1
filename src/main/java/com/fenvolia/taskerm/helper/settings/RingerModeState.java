package com.fenvolia.taskerm.helper.settings;

/**
 * Argument 0: the ringer mode, an index of the ringer mode choices, which follow AudioManager's
 * RINGER_MODE_SILENT, VIBRATE and NORMAL.
 */
public final class RingerModeState {
    private Integer mode;

    public Integer getMode() {
        return mode;
    }
}
