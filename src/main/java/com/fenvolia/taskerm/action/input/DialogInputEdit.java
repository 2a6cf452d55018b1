/*
 * Edit screen for the input dialog action; it declares the action's output variables by handing
 * DialogInputOutput, whose getter is annotated with the name input, to TaskerOutputsUtil.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionEdit;

import android.content.Context;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.inputoutput.TaskerOutputs;
import com.fenvolia.taskerm.inputoutput.TaskerOutputsUtil;

public final class DialogInputEdit extends ActionEditHelper<DialogInputArgs> {
    public DialogInputEdit(ActionEdit actionEdit, ActionBase<DialogInputArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    /**
     * The outputs do not depend on the given arguments; the same list is added every time.
     */
    @Override
    public void addOutputs(Context context, DialogInputArgs input, TaskerOutputs outputs) {
        TaskerOutputsUtil.addFromClass(outputs, context, DialogInputOutput.class);
    }
}
