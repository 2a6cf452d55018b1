/*
 * Base for on/off actions that share one definition layout, a default input, an edit helper that
 * can run a callback after configuration, and an execute helper that reads and sets state through
 * a Toggler. The Toggler is not kept here. The getter passed in is called with the service each
 * time an execute helper is made, so every run uses whatever Toggler the getter returns at that
 * moment.
 */
package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import com.fenvolia.taskerm.helper.ActionEditHelper;

public abstract class ToggleActionBase extends ActionBase<ToggleInput, ToggleActionEdit, ToggleActionExecute> {
    private final Function1<Context, Toggler> toggler;
    private Function1<ActionEdit, Unit> editCallback;

    /**
     * actionCode, label, category and helpId fill in the definition, and the remaining fields are
     * the same for every toggle action.
     */
    public ToggleActionBase(int actionCode, int category, int label, String helpId, Function1<? super Context, ? extends Toggler> togglerGetter) {
        super(new ActionDefinition(actionCode, label, category, 1, helpId, 3, R.string.pl_set, "", 0, 1, 5, R.string.pl_output_variables, "", 1, 0));
        this.toggler = (Function1<Context, Toggler>) togglerGetter;
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit helperMaker) {
        // The cast requires the HasArgsEdit given here to be an ActionEdit.
        return createEdit((ActionEdit) helperMaker);
    }

    @Override
    public Object getDefaultInput() {
        return newInput();
    }

    @Override
    public ToggleActionExecute newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        return newExecute(service, action, taskVars);
    }

    @Override
    public ToggleActionEdit createEdit(ActionEdit actionEdit) {
        return new ToggleActionEdit(actionEdit, this, getEditCallback());
    }

    public ToggleInput newInput() {
        return new ToggleInput(null, null, 3, null);
    }

    public ToggleActionExecute newExecute(ExecuteService service, ActionContext action, Bundle taskVars) {
        // The ExecuteService doubles as the Context handed to the toggler getter.
        return new ToggleActionExecute(service, action, taskVars, toggler.invoke(service), this);
    }

    public Function1<ActionEdit, Unit> getEditCallback() {
        return editCallback;
    }
}
