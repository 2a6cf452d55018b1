/*
 * Base for actions whose input, edit helper and execute helper types are tied together by the type
 * parameters. A subclass supplies the execute helper through newExecuteHelper, while the name and
 * the execution check come from the shared definition. canExecute checks an input against the
 * default option list, so callers need not pass one.
 */
package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ActionSpecs;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.spec.TaskerActionSpec;
import com.fenvolia.taskerm.util.Defaults;

public abstract class ActionBase<TInput, THelperEdit extends ActionEditHelper<TInput>, THelperExecute extends ActionExecuteResult<TInput>> extends TaskerActionSpec<TInput, THelperEdit, ActionEdit, ActionContext, ActionDefinition> {
    public ActionBase(ActionDefinition spec) {
        super(spec);
    }

    @Override
    protected String getName() {
        // The shown name comes from ActionSpecs by the definition's action code.
        return ActionSpecs.getDisplayName(getSpec().code);
    }

    /**
     * Called with the service, the configured action and the task's variables, and returns the
     * helper that runs this action's input.
     */
    public abstract THelperExecute newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars);

    public boolean canExecute(Context context, TInput input) {
        return canExecuteWith(context, Defaults.OptionLists.getDefault(), input);
    }
}
