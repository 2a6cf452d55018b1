package com.fenvolia.taskerm.helper.action.settings;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.helper.settings.SettingBaseState;
import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Runs a settings action: writes the setting that the action resolves from its value.
 * runSettingChange answers CHANGED, UNCHANGED, or NOT_ALLOWED (-3) when the app may not write it.
 */
public class SettingActionExecution<TInput extends SettingBaseState> extends ActionExecuteResult<TInput> {
    public static final int CHANGED = 1;
    public static final int UNCHANGED = 0;
    public static final int NOT_ALLOWED = -3;

    private final SettingsActionBase<TInput> settingsAction;

    public SettingActionExecution(ExecuteService service, ActionContext action, SettingsActionBase<TInput> actionBase, Bundle taskVars) {
        super(service, action, taskVars, actionBase);
        this.settingsAction = actionBase;
    }

    /**
     * The Kotlin form: bit 3 of defaults leaves taskVars at its default, none.
     */
    public SettingActionExecution(ExecuteService service, ActionContext action, SettingsActionBase<TInput> actionBase, Bundle taskVars, int defaults, Object marker) {
        this(service, action, actionBase, (defaults & 8) != 0 || taskVars == null ? new Bundle() : taskVars);
    }

    public SettingActionExecution(ExecuteService service, ActionContext action, SettingsActionBase<TInput> actionBase) {
        this(service, action, actionBase, new Bundle());
    }

    @Override
    public ActionResult execute(TInput input) {
        return executeWithValue(input.getValue(), value -> runSettingChange(value, false, false));
    }

    /**
     * Whether the settings written are secure ones, which need WRITE_SECURE_SETTINGS.
     */
    public boolean isSecure() {
        return true;
    }

    /**
     * Runs change on the value and turns its answer into the action's result.
     */
    public ActionResult executeWithValue(String value, Function1<String, Integer> change) {
        if (value == null) {
            return new ErrorResult("No value set");
        }
        if (change.invoke(value) == NOT_ALLOWED) {
            return new ErrorResult("Not allowed to change the setting: " + (isSecure() ? "grant WRITE_SECURE_SETTINGS" : "grant WRITE_SETTINGS"));
        }
        return new SuccessResult();
    }

    /**
     * Writes the setting that the action resolves from the value; with onlyIfChanged, a setting
     * that already has the value is left alone.
     */
    public int runSettingChange(String value, boolean onlyIfChanged, boolean quiet) {
        SecureSetting setting = settingsAction.resolveResult(getService(), value);
        if (onlyIfChanged && value.equals(setting.read(getService()))) {
            return UNCHANGED;
        }
        try {
            setting.write(getService());
            return CHANGED;
        } catch (SecurityException e) {
            return NOT_ALLOWED;
        }
    }

    public static int runSettingChange(SettingActionExecution<?> execution, String value, boolean onlyIfChanged, boolean quiet, int defaults, Object marker) {
        return execution.runSettingChange(value, (defaults & 2) == 0 && onlyIfChanged, (defaults & 4) == 0 && quiet);
    }

    /**
     * Writes each setting in turn, and stops at the first that the app may not write.
     */
    public ActionResult applySettings(SecureSetting[] settings, boolean quiet) {
        for (SecureSetting setting : settings) {
            try {
                setting.write(getService());
            } catch (SecurityException e) {
                return new ErrorResult(e);
            }
        }
        return new SuccessResult();
    }

    public static ActionResult applySettings(SettingActionExecution<?> execution, SecureSetting[] settings, boolean quiet, int defaults, Object marker) {
        return execution.applySettings(settings, (defaults & 2) == 0 && quiet);
    }
}
