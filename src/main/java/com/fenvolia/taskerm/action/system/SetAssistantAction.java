/*
 * Defines the action keyed "set_assistant" on top of SettingActionBase. resolveResult turns the
 * chosen value into the secure setting voice_interaction_service. The runner, SetAssistant, is
 * built from the service, the action context and this action. The editor, SetAssistantActionEdit,
 * offers a picker for the value. The options always report every option entry, whatever the input.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.action.setting.SettingsActionEdit;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.helper.settings.SettingActionBase;
import com.fenvolia.taskerm.helper.settings.SettingBaseState;
import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.settings.SettingNamespace;
import com.fenvolia.taskerm.util.Defaults;

public final class SetAssistantAction extends SettingActionBase {
    public SetAssistant newRunner(ExecuteService service, ActionContext action, Bundle taskVars) {
        return new SetAssistant(service, action, this);
    }

    public SetAssistantActionEdit newEdit(ActionEdit actionEdit) {
        return new SetAssistantActionEdit(actionEdit, this);
    }

    public String[] getRequiredPermissions(Context context, SettingBaseState settingBaseState) {
        // Both parameters are ignored, so every input reports the full option list.
        return Defaults.OptionLists.allOptions();
    }

    @Override
    public String[] getOptions(Context context, Object input) {
        // The input is cast to SettingBaseState; a mismatched type throws ClassCastException.
        return getRequiredPermissions(context, (SettingBaseState) input);
    }

    @Override
    public SettingsActionEdit createEdit(ActionEdit actionEdit) {
        return newEdit(actionEdit);
    }

    @Override
    public Integer getCode() {
        return Integer.valueOf(this.actionId);
    }

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return newRunner(executeService, actionContext, bundle);
    }

    @Override
    public SecureSetting resolveResult(Context context, String value) {
        // The value is placed under voice_interaction_service in the Secure namespace.
        return new SecureSetting(SettingNamespace.Secure, "voice_interaction_service", value, false, 0, 0, 48, null);
    }

    private final int actionId;

    public SetAssistantAction() {
        // One argument row, the assistant, which SetAssistantActionEdit fills at index 0.
        super(new ActionDefinition(362, R.string.an_set_assistant, 104, 4, "set_assistant", 1, R.string.pl_assistant, "", 0, 1));
        this.actionId = 5208;
    }
}
