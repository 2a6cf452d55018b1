package com.fenvolia.taskerm.helper.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.Context;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.inputoutput.TaskerOutputs;

/**
 * Edit helper of one action, typed by the action's input.
 */
public class ActionEditHelper<TInput> extends com.fenvolia.taskerm.helper.ActionEditHelper {
    private final ActionEdit actionEdit;
    private final ActionBase<TInput, ?, ?> actionBase;

    public ActionEditHelper(ActionEdit actionEdit, ActionBase<TInput, ?, ?> actionBase) {
        this.actionEdit = actionEdit;
        this.actionBase = actionBase;
    }

    public final ActionEdit getActionEdit() {
        return actionEdit;
    }

    public final Context getContext() {
        return actionEdit;
    }

    public final ActionBase<TInput, ?, ?> getActionBase() {
        return actionBase;
    }

    public final void setArg(int index, String value) {
        actionEdit.setArg(index, value);
    }

    public final void setChecked(int index, boolean checked) {
        actionEdit.setArg(index, String.valueOf(checked));
    }

    @Override
    public final TaskerOutputs getOutputs(Context context) {
        TaskerOutputs outputs = new TaskerOutputs();
        addOutputs(context, getInput(), outputs);
        return outputs;
    }

    /**
     * Adds the output variables that a run with this input gives.
     */
    public void addOutputs(Context context, TInput input, TaskerOutputs outputs) {
    }

    /**
     * The input that the arguments as shown now give.
     */
    public final TInput getInput() {
        return (TInput) ExecuteService.toInput(actionBase.getDefaultInput(), actionEdit.getActionContext());
    }

    @Override
    public final void onButtonClicked(int index) {
        onButtonClicked(new ActionArgs<>(index, actionEdit.getActionContext()), new HelperActivityActionEdit<>(actionEdit), getInput());
    }

    /**
     * The picker of args' argument was pressed.
     */
    public void onButtonClicked(ActionArgs<ActionContext> args, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, TInput input) {
    }
}
