/*
 * Sends the configured key input through KeyboardInputSenders, with the configured delay between
 * inputs, and blocks until sending finishes, returning that result.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.keyboard.KeyboardInputSenders;
import com.fenvolia.taskerm.util.ActionResult;

public final class KeyboardRunner extends ActionExecuteResult<KeyboardArgs> {
    public KeyboardRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<KeyboardArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }

    @Override
    public ActionResult execute(KeyboardArgs input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        Boolean dontRestoreKeyboard = input.getDontRestoreKeyboard();
        // Restoring the keyboard is the default, and only an explicit "don't restore" flag turns
        // it off: a null flag keeps true, and a flag of true becomes false.
        boolean restoreKeyboard = true;
        if (dontRestoreKeyboard != null) {
            restoreKeyboard = !dontRestoreKeyboard.booleanValue();
        }

        // blockingGet waits on this thread for the sender's result.
        return KeyboardInputSenders.Companion.sendKeys(getService(), input.getInput(), input.getTimeBetweenInputs(), restoreKeyboard).blockingGet();
    }
}
