/*
 * Edit screen for the navigation bar action; unlike the others it takes a SettingsActionBase,
 * matching the setting-based runner.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class NavigationBarEdit extends ActionEditHelper<NavigationBarArgs> {
    public NavigationBarEdit(ActionEdit actionEdit, SettingsActionBase<NavigationBarArgs> actionBase) {
        super(actionEdit, actionBase);
    }
}
