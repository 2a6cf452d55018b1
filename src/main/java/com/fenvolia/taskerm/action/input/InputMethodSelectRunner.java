/*
 * Runs the action that lets the user choose the active keyboard. On versions that
 * DeviceInfo.VersionCheck accepts, it asks the system InputMethodManager to show its picker and
 * reports success at once. On other versions it falls back to a helper activity and waits for that
 * activity's result.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.genericaction.GenericActionActivityShowKeyboardSelector;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.AndroidUtils;
import com.fenvolia.taskerm.util.DeviceInfo;
import com.fenvolia.taskerm.util.ResultFactory;
import com.fenvolia.taskerm.util.SuccessResult;

public final class InputMethodSelectRunner extends ActionExecuteResult<InputMethodSelectArgs> {
    public InputMethodSelectRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<InputMethodSelectArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }

    @Override
    public ActionResult execute(InputMethodSelectArgs input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        // The direct picker call is used only when the version check passes; otherwise control
        // skips to the activity fallback below.
        if (DeviceInfo.VersionCheck.isSupported()) {
            InputMethodManager inputMethodManager = AndroidUtils.getInputMethodManager(getService());
            // The manager lookup can return null, which becomes an error result instead of a crash
            // on the picker call.
            if (inputMethodManager != null) {
                inputMethodManager.showInputMethodPicker();
                return new SuccessResult();
            } else {
                return ResultFactory.error("Couldn't get input method manager");
            }
        }

        // blockingGet holds this thread until the selector activity yields its result, which is
        // returned unchanged.
        return new GenericActionActivityShowKeyboardSelector().run(getService()).blockingGet();
    }
}
