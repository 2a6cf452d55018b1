/*
 * Defines the action that sets the default SMS app. Its runner is a SettingActionExecution built
 * with this action. resolveResult turns the chosen app string into a SecureSetting for the Secure
 * key sms_default_application, and editing and default state come from SettingActionBase.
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
public final class SmsAppSetting extends SettingActionBase {
    public SmsAppSetting() {
        super(new ActionDefinition(252, R.string.an_set_sms_app, 90, 0, "set_sms_app", 2, R.string.pl_app, "", 0, 1));
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return createRunner(executeService, actionContext, bundle);
    }

    public SettingActionExecution<SettingBaseState> createRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        // Returns the exact SettingActionExecution type, which newExecuteHelper passes on as an
        // ActionExecuteResult.
        return new SettingActionExecution<>(executeService, actionContext, this);
    }

    @Override
    public SecureSetting resolveResult(Context context, String str) {
        // The chosen value is passed through exactly as given. The trailing arguments (false, 0,
        // 0, 48, null) are shared with the sibling settings, so change them together.
        return new SecureSetting(SettingNamespace.Secure, "sms_default_application", str, false, 0, 0, 48, null);
    }
}
