/*
 * Defines the keyboard action for the framework. The generic ActionBase hooks reach typed
 * factories that create default args, a KeyboardEdit editor and a KeyboardRunner executor. The
 * option list is fixed: it is always the input-control list, whatever the args hold.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.Defaults;

/**
 * Action 328, run through KeyboardRunner, with help code 5160.
 */
public final class KeyboardAction extends ActionBase {
    public KeyboardAction() {
        super(new ActionDefinition(328, R.string.an_keyboard, 55, 4, "keyboard", 5, R.string.pl_output_variables, "", 1, 0, 1, R.string.pl_input, "t:5:?", 0, 1, 0, R.string.pl_time_between_inputs, "50:999:500", 0, 1, 3, R.string.pl_dont_restore_keyboard, "", 0, 0));
    }

    @Override
    public Integer getCode() {
        return Integer.valueOf(5160);
    }

    @Override
    public Object getDefaultInput() {
        return createArgs();
    }

    public KeyboardArgs createArgs() {
        // The four leading value slots are null, and 15 is passed through as it stands.
        return new KeyboardArgs(null, null, null, null, 15, null);
    }

    public KeyboardRunner createExecutor(ExecuteService service, ActionContext action, Bundle taskVars) {
        // Each call returns a new runner bound to this action and the given task variables.
        return new KeyboardRunner(service, action, taskVars, this);
    }

    public String[] getChoices(Context context, KeyboardArgs args) {
        // args is ignored, so null or any KeyboardArgs yields the same list.
        return Defaults.OptionLists.forInputControl();
    }

    public KeyboardEdit createEditor(ActionEdit actionEdit) {
        return new KeyboardEdit(actionEdit, this);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit hasArgsEdit) {
        // The cast throws if the framework passes a HasArgsEdit that is not an ActionEdit.
        return createEditor((ActionEdit) hasArgsEdit);
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        return createExecutor(service, action, taskVars);
    }

    @Override
    public String[] getOptions(Context context, Object args) {
        // Casting Object to KeyboardArgs throws for any other non-null type.
        return getChoices(context, (KeyboardArgs) args);
    }
}
