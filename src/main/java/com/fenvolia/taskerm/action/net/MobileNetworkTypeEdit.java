package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.setting.NotificationSettingsEdit;
import com.fenvolia.taskerm.action.setting.SettingsActionBase;

/**
 * Adds nothing to NotificationSettingsEdit; it only fixes the argument type to AirplaneRadiosArgs.
 */
public final class MobileNetworkTypeEdit extends NotificationSettingsEdit<AirplaneRadiosArgs> {
    public MobileNetworkTypeEdit(ActionEdit actionEdit, SettingsActionBase<AirplaneRadiosArgs> actionBase) {
        super(actionEdit, actionBase);
    }
}
