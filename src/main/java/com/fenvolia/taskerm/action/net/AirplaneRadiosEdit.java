package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.setting.SettingsActionEdit;
import com.fenvolia.taskerm.action.setting.SettingsActionBase;

/**
 * Adds nothing to SettingsActionEdit; it only fixes the argument type to AirplaneRadiosArgs.
 */
public final class AirplaneRadiosEdit extends SettingsActionEdit<AirplaneRadiosArgs> {
    public AirplaneRadiosEdit(ActionEdit actionEdit, SettingsActionBase<AirplaneRadiosArgs> actionBase) {
        super(actionEdit, actionBase);
    }
}
