/*
 * Editor for the status bar icons action, built on a SettingsActionBase rather than a plain
 * ActionBase; it adds no behaviour of its own to ActionEditHelper.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class StatusBarIconsEdit extends ActionEditHelper<StatusBarIconsState> {
    public StatusBarIconsEdit(ActionEdit actionEdit, SettingsActionBase<StatusBarIconsState> actionBase) {
        super(actionEdit, actionBase);
    }
}
