/*
 * Defines the action keyed "shortcut" with two argument rows, output variables and the shortcut
 * itself. Framework hooks forward to typed factories. newEdit builds ShortcutActionEdit, newRunner
 * builds LaunchShortcut with the task variables, and createInput returns a new ShortcutInput.
 * getCode reports the actionId field rather than a value from the definition.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;

public final class ShortcutAction extends ActionBase {
    public ShortcutActionEdit newEdit(ActionEdit actionEdit) {
        return new ShortcutActionEdit(actionEdit, this);
    }

    @Override
    public Integer getCode() {
        return Integer.valueOf(this.actionId);
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return newRunner(executeService, actionContext, bundle);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        return newEdit((ActionEdit) edit);
    }

    @Override
    public Object getDefaultInput() {
        return createInput();
    }

    private final int actionId;

    public ShortcutAction() {
        // Row 0 holds output variables and row 1 the shortcut. ShortcutActionEdit hides index 0
        // and gives index 1 the button.
        super(new ActionDefinition(370, R.string.an_shortcut, 15, 4, "shortcut", 5, R.string.pl_output_variables, "", 1, 0, 1, R.string.an_shortcut, "", 0, 1));
        this.actionId = 5214;
    }

    public ShortcutInput createInput() {
        // Each call makes a new input, so no default instance is shared.
        return new ShortcutInput(null, null, 3, null);
    }

    public LaunchShortcut newRunner(ExecuteService service, ActionContext action, Bundle taskVars) {
        return new LaunchShortcut(service, action, taskVars, this);
    }
}
