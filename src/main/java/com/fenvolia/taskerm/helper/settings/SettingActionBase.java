/*
 * Gives the simple setting actions a shared editor and default state. createEditHelper routes to
 * createEdit, which wraps the ActionEdit in a SettingActionEdit, and getDefaultInput returns a new
 * SettingBaseState. Subclasses add the runner and resolveResult.
 */
package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.action.setting.SettingsActionEdit;
import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;

import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.HasArgsEdit;

public abstract class SettingActionBase extends SettingsActionBase {
    public SettingActionBase(ActionDefinition spec) {
        super(spec);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        // The argument must be an ActionEdit, or this throws ClassCastException.
        return createEdit((ActionEdit) hasArgsEdit);
    }

    public SettingsActionEdit<SettingBaseState> createEdit(ActionEdit actionEdit) {
        return new SettingActionEdit(actionEdit, this);
    }

    @Override
    public Object getDefaultInput() {
        // Each call builds a new state object, so separate edits share no defaults.
        return createState();
    }

    public SettingBaseState createState() {
        return new SettingBaseState();
    }
}
