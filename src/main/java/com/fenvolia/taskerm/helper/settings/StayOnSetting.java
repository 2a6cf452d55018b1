/*
 * Defines the stay-on-while-plugged-in action. It is run by the settings runner, and resolveResult
 * maps the chosen mode string straight onto the Global key stay_on_while_plugged_in. Editing and
 * default state come from SettingActionBase.
 */
package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.helper.action.settings.SettingActionExecution;

import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.settings.SettingNamespace;

import android.content.Context;
import android.os.Bundle;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.R;

/**
 * A settings action whose runner is the settings runner, SettingActionExecution.
 */
public final class StayOnSetting extends SettingActionBase {
    public StayOnSetting() {
        super(new ActionDefinition(820, R.string.an_stay_on_while_plugged_in, 40, 2, "stay_on", 0, R.string.pl_mode, "", 0, 1));
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return createRunner(executeService, actionContext, bundle);
    }

    public SettingActionExecution<SettingBaseState> createRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        // Returns the narrower SettingActionExecution type so callers need no cast.
        return new SettingActionExecution<>(executeService, actionContext, this);
    }

    @Override
    public SecureSetting resolveResult(Context context, String str) {
        // There is no toggle case as in PowerModeSetting, so str is used without reading the
        // current value. The trailing arguments match those of the sibling settings.
        return new SecureSetting(SettingNamespace.Global, "stay_on_while_plugged_in", str, false, 0, 0, 48, null);
    }
}
