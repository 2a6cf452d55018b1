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
public final class NotificationPulseSetting extends SettingActionBase {
    public NotificationPulseSetting() {
        super(new ActionDefinition(259, R.string.an_notification_pulse, 20, 2, "notification_pulse", 3, R.string.pl_set, "", 0, 1));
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
        // Writes the System key "notification_light_pulse" as the device keeps it, 1 for a checked
        // box and 0 for an unchecked one. The trailing arguments (false, 0, 0, 48, null) match
        // those in PowerModeSetting, SmsAppSetting and StayOnSetting.
        return new SecureSetting(SettingNamespace.System, "notification_light_pulse", Boolean.parseBoolean(str) ? "1" : "0", false, 0, 0, 48, null);
    }
}
