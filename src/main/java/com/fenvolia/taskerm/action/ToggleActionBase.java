package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.os.Bundle;

import b.o;

import com.fenvolia.taskerm.helper.EditHelper;

/**
 * Base for on/off actions. Subclasses pass the codes and a function that returns the Toggler for a
 * context; everything else is shared.
 */
public abstract class ToggleActionBase extends ActionBase<ToggleInput, ToggleActionEdit, ToggleActionExecute> {
    private final b.f.a.b_2<Context, Toggler> toggler;
    private b.f.a.b_2<ActionEdit, o> editCallback;

    public ToggleActionBase(int actionCode, int category, int label, String helpId, b.f.a.b_2<? super Context, ? extends Toggler> togglerGetter) {
        // The definition has a "set" argument and an output-variables argument, so every toggle
        // action shares the same argument layout.
        super(new ActionDefinition(actionCode, label, category, 1, helpId, 3, R.string.pl_set, "", 0, 1, 5, R.string.pl_output_variables, "", 1, 0));
        this.toggler = (b.f.a.b_2<Context, Toggler>) togglerGetter;
    }

    @Override
    public EditHelper createEdit(HasArgsEdit helperMaker) {
        return (EditHelper) newEdit((ActionEdit) helperMaker);
    }

    @Override
    public Object getDefaultInput() {
        return newInput();
    }

    @Override
    public ToggleActionExecute newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        return (ToggleActionExecute) newExecute(service, action, taskVars);
    }

    public ToggleActionEdit newEdit(ActionEdit actionEdit) {
        return new ToggleActionEdit(actionEdit, this, getEditCallback());
    }

    public ToggleInput newInput() {
        return new ToggleInput(null, null, 3, null);
    }

    public ToggleActionExecute newExecute(ExecuteService service, ActionContext action, Bundle taskVars) {
        // The Toggler is obtained again from the service for each execute helper, so no toggler
        // state is kept between runs.
        return new ToggleActionExecute(service, action, taskVars, toggler.invoke(service), this);
    }

    public b.f.a.b_2<ActionEdit, o> getEditCallback() {
        return editCallback;
    }
}
