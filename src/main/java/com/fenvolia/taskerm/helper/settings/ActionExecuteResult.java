package com.fenvolia.taskerm.helper.settings;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.util.ActionResult;

/**
 * One run of an action: ExecuteService creates it through the action's execute helper factory and
 * calls execute with the action's input.
 */
public abstract class ActionExecuteResult<TInput> {
    private final ExecuteService service;
    private final ActionContext action;
    private final Bundle taskVars;
    private final ActionBase<TInput, ?, ?> actionBase;

    public ActionExecuteResult(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<TInput, ?, ?> actionBase) {
        this.service = service;
        this.action = action;
        this.taskVars = taskVars;
        this.actionBase = actionBase;
    }

    public abstract ActionResult execute(TInput input);

    /**
     * Whether the run finishes after execute returns.
     */
    public boolean isAsync() {
        return false;
    }

    /**
     * The code that a run gives when it has no other.
     */
    protected int getResultCode() {
        return -1;
    }

    public final ExecuteService getService() {
        return service;
    }

    public final ActionContext getAction() {
        return action;
    }

    public final Bundle getTaskVars() {
        return taskVars;
    }

    public final ActionBase<TInput, ?, ?> getActionBase() {
        return actionBase;
    }
}
