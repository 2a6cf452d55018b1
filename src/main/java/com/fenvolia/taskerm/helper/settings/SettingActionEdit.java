package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.action.setting.NotificationSettingsEdit;
import com.fenvolia.taskerm.action.setting.SettingsActionBase;

import selvevio.yamus.autoplay.ActionEdit;

/**
 * Adds nothing to NotificationSettingsEdit beyond fixing its state type to SettingBaseState, which
 * SettingActionBase.createEdit returns.
 */
public final class SettingActionEdit extends NotificationSettingsEdit<SettingBaseState> {
    public SettingActionEdit(ActionEdit actionEdit, SettingsActionBase<SettingBaseState> settingsActionBase) {
        super(actionEdit, settingsActionBase);
    }
}
