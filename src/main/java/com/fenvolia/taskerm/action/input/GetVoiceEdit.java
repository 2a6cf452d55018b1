/*
 * Edit screen for the voice action; addOutputs declares the output variables from GetVoiceOutput
 * whatever the arguments are.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionEdit;

import android.content.Context;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.inputoutput.TaskerOutputs;
import com.fenvolia.taskerm.inputoutput.TaskerOutputsUtil;

public final class GetVoiceEdit extends ActionEditHelper<GetVoiceArgs> {
    public GetVoiceEdit(ActionEdit actionEdit, ActionBase<GetVoiceArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    @Override
    public void addOutputs(Context context, GetVoiceArgs input, TaskerOutputs outputs) {
        // GetVoiceOutput's annotated getters name the variables: voice for the best match and
        // voices for all of them.
        TaskerOutputsUtil.addFromClass(outputs, context, GetVoiceOutput.class);
    }
}
