package com.fenvolia.taskerm.helper.settings;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.action.ApiKeyInput;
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

    public abstract ActionResult execute(TInput input) throws Exception;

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

    public final ExecuteService getContext() {
        return service;
    }

    /**
     * The input's own API key, or else the one in the app's settings (wavenet_api_key).
     */
    public final String getApiKey(ApiKeyInput input) {
        String key = input.getApiKey();
        return key != null && !key.isEmpty() ? key : PreferenceManager.getDefaultSharedPreferences(service).getString("wavenet_api_key", null);
    }

    /**
     * Argument index of the run's action as text, or null when it is empty.
     */
    public static <T> T getInputValue(ActionExecuteResult<?> runner, int index, Class<T> type, boolean resolve) {
        String value = runner.getAction().getArgValue(index);
        return value.isEmpty() ? null : type.cast(value);
    }

    /**
     * The Kotlin form: the boolean has a default that nothing here reads.
     */
    public static <T> T getInputValue(ActionExecuteResult<?> runner, int index, Class<T> type, boolean resolve, int defaults, Object marker) {
        return getInputValue(runner, index, type, resolve);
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
