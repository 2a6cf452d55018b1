/*
 * Runs a toggle action by reading the current state from a Toggler, working out the wanted state
 * from the input, and changing the state only when the two differ. In either case the output
 * reports the resulting state.
 */
package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;

import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ResultFactory;

public final class ToggleActionExecute extends ActionExecuteResult<ToggleInput> {
    private final Toggler toggler;

    public ToggleActionExecute(ExecuteService service, ActionContext action, Bundle taskVars, Toggler toggler, ActionBase<ToggleInput, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
        this.toggler = toggler;
    }

    @Override
    public ActionResult execute(ToggleInput togglerInput) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(togglerInput, "input");
        boolean currentState = this.toggler.isOn();
        boolean newState = togglerInput.getToggle().getNewState(currentState);
        // For example, if the state is on and the toggle gives on again, the result is success
        // with on and setOn is never called.
        if (currentState == newState) {
            return ResultFactory.success(new ToggleOutput(newState));
        }
        ActionResult toggleResult = this.toggler.setOn(newState);
        // A failed set returns the Toggler's own result unchanged, so no output is produced.
        if (!toggleResult.isSuccess()) {
            return toggleResult;
        }
        return ResultFactory.success(new ToggleOutput(newState));
    }
}
