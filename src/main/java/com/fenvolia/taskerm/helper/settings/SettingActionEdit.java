package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.action.setting.SettingsActionEdit;
import com.fenvolia.taskerm.action.setting.SettingsActionBase;

import selvevio.yamus.autoplay.ActionEdit;

/**
 * Adds nothing to SettingsActionEdit beyond fixing its state type to SettingBaseState, which
 * SettingActionBase.createEdit returns.
 */
public final class SettingActionEdit extends SettingsActionEdit<SettingBaseState> {
    public SettingActionEdit(ActionEdit actionEdit, SettingsActionBase<SettingBaseState> settingsActionBase) {
        super(actionEdit, settingsActionBase);
    }
}
