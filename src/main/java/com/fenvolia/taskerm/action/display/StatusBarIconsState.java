package com.fenvolia.taskerm.action.display;

import com.fenvolia.taskerm.helper.settings.SettingBaseState;

/**
 * Argument 0: the status bar icons to hide, comma-separated slot names.
 */
public final class StatusBarIconsState extends SettingBaseState {
    public StatusBarIconsState(String icons, int defaults, Object marker) {
        super((defaults & 1) != 0 ? null : icons);
    }
}
