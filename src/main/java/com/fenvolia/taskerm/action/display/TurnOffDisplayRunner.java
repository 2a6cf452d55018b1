/*
 * Runs the turn off display action by calling DevicePolicyManager.lockNow through the executing
 * service, which turns the screen off and locks the device at once.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.app.admin.DevicePolicyManager;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Turns the screen off at once, through the app's device administrator, which locks the device
 * as it does.
 */
public final class TurnOffDisplayRunner extends ActionExecuteResult<TurnOffDisplayState> {
    public TurnOffDisplayRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<TurnOffDisplayState, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(TurnOffDisplayState input) {
        try {
            // lockNow throws SecurityException when the app is not an active device administrator
            // allowed to force a lock; that case becomes an error result instead of failing the
            // task.
            getService().getSystemService(DevicePolicyManager.class).lockNow();
            return new SuccessResult();
        } catch (SecurityException e) {
            return new ErrorResult(e);
        }
    }
}
