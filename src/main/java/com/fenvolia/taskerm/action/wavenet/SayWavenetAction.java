/*
 * Defines the action that speaks text with WaveNet voices. Its definition lists the arguments in
 * order: text, voice, stream, pitch, speed, continue immediately, output file, API key override
 * and audio focus. The class builds the default input, the edit helper and the execute helper, and
 * supplies the sound-stream list as the choices for the stream argument.
 */
package com.fenvolia.taskerm.action.wavenet;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ActionInfo;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.res.Resources;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;

public final class SayWavenetAction extends ActionBase<SayWavenetInput, SayWavenetEdit, SayWavenetExecute> {
    private final int actionCode = 5166;

    public SayWavenetAction() {
        super(new ActionDefinition(334, R.string.an_say_wavenet, 10, 4, "say_wavenet", 1, R.string.pl_text, "s:4", 0, 1, 1, R.string.pl_voice, "t:1", 0, 1, 0, R.string.pl_stream, "0:0:3", 0, 0, 0, R.string.pl_pitch, "1:40:20", 0, 0, 0, R.string.pl_speed, "2:32:8", 0, 0, 3, R.string.pl_continue_task_immediately, "", 0, 0, 1, R.string.pl_file, "d:2:?", 0, 1, 1, R.string.pl_override_api_key, "t:1:?", 0, 0, 3, R.string.pl_respect_audio_focus, "true", 0, 0));
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    @Override
    public Integer getActionArray(Resources res, int optionIndex, ActionInfo allDynamicArgs) {
        // The dynamic arguments are cast to ActionContext for getStreamArrayId, which does not use
        // them.
        return getStreamArrayId(res, optionIndex, (ActionContext) allDynamicArgs);
    }

    public SayWavenetInput newInput() {
        return new SayWavenetInput(null, null, null, null, null, null, null, null, null, 511, null);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit helperMaker) {
        // The cast requires helperMaker to be an ActionEdit.
        return newEdit((ActionEdit) helperMaker);
    }

    @Override
    public SayWavenetExecute newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        // Delegates to newExecute, which checks that service, action and task variables are
        // non-null before building the helper.
        return (SayWavenetExecute) newExecute(service, action, taskVars);
    }

    @Override
    public Object getDefaultInput() {
        return newInput();
    }

    public Integer getStreamArrayId(Resources res, int optionIndex, ActionContext allDynamicArgs) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Index 2 is the third argument in the definition, the stream, so only that argument gets
        // a choice list. Every other index returns null and has no list.
        if (optionIndex != 2) {
            return null;
        }
        return Integer.valueOf(R.array.array_sound_streams);
    }

    public SayWavenetEdit newEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        // Each call builds a new edit helper bound to this action.
        return new SayWavenetEdit(actionEdit, this);
    }

    public SayWavenetExecute newExecute(ExecuteService service, ActionContext action, Bundle taskVars) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        return new SayWavenetExecute(service, action, taskVars, this);
    }
}
