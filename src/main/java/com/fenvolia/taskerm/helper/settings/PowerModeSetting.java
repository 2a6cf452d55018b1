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
public final class PowerModeSetting extends SettingActionBase {
    public PowerModeSetting() {
        super(new ActionDefinition(175, R.string.an_power_mode, 104, 1, "power_mode", 0, R.string.pl_mode, "", 0, 1));
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return createRunner(executeService, actionContext, bundle);
    }

    public SettingActionExecution<SettingBaseState> createRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return new SettingActionExecution<>(executeService, actionContext, this);
    }

    @Override
    public SecureSetting resolveResult(Context context, String str) {
        // Writes the Global key "low_power": Normal 0, Battery Saver 1, and Toggle (2) the opposite
        // of what the device holds now. The trailing arguments are the same as in the sibling
        // settings, so a change there should be weighed for all of them.
        if ("2".equals(str)) {
            str = "1".equals(new SecureSetting(SettingNamespace.Global, "low_power", null).read(context)) ? "0" : "1";
        }
        return new SecureSetting(SettingNamespace.Global, "low_power", str, false, 0, 0, 48, null);
    }
}
