/*
 * Defines the action keyed "ask_permissions", with one argument row for the required permissions.
 * Framework hooks forward to typed factories: createEditHelper to newEdit, newExecuteHelper to
 * newRunner and getDefaultInput to createInput. Each factory builds a new object bound to this
 * action.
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

public final class AskPermissionsAction extends ActionBase {
    public AskPermissionsActionEdit newEdit(ActionEdit actionEdit) {
        return new AskPermissionsActionEdit(actionEdit, this);
    }

    @Override
    public Integer getCode() {
        // Reports the actionId field rather than the first number in the definition.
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

    public AskPermissionsAction() {
        // The single argument row, the required permissions, follows the name key. The runner
        // reads that list through AskPermissionsInput.getPermissions and the editor through
        // getPermissionsString.
        super(new ActionDefinition(319, R.string.an_ask_permissions, 104, 4, "ask_permissions", 1, R.string.pl_required_permissions, "t:5", 0, 1));
        this.actionId = 5132;
    }

    public AskPermissionsInput createInput() {
        return new AskPermissionsInput(null, 1, null);
    }

    public AskPermissionsRunner newRunner(ExecuteService service, ActionContext action, Bundle taskVars) {
        // The task variables bundle is passed through to the runner together with this action.
        return new AskPermissionsRunner(service, action, taskVars, this);
    }
}
