/*
 * Points the device's assistant at an app named in the action input by writing secure settings.
 * execute reads the app from input slot 0, then asks AssistantResolver for that app's assistant
 * and an optional voice recognition service. setAssistantSettings writes "assistant" and
 * "voice_interaction_service" in one call. It writes "voice_recognition_service" in a second call
 * only when the first succeeded and the resolver found a recognition service.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.Context;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.action.settings.SettingActionExecution;
import com.fenvolia.taskerm.settings.SecureSetting;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ResultFactory;

public final class SetAssistant extends SettingActionExecution<com.fenvolia.taskerm.helper.settings.SettingBaseState> {
    private boolean secure;

    public SetAssistant(ExecuteService service, ActionContext action, SettingsActionBase<com.fenvolia.taskerm.helper.settings.SettingBaseState> actionBase) {
        super(service, action, actionBase, null, 8, null);
    }

    @Override
    public ActionResult execute(com.fenvolia.taskerm.helper.settings.SettingBaseState input) {
        String assistantApp = (String) com.fenvolia.taskerm.helper.settings.ActionExecuteResult.getInputValue(this, 0, String.class, false, 4, null);
        CharSequence charSequence = assistantApp;
        // An empty string is rejected the same way as null, so the resolver never receives a blank
        // app.
        if (charSequence == null || charSequence.length() == 0) {
            return ResultFactory.error("Have to provide an app to be an assistant");
        }
        AssistantResolver resolver = new AssistantResolver((Context) getContext(), assistantApp);
        String assistant = resolver.getAssistant();
        // A null here means the resolver found no assistant for the chosen app, so no setting is
        // written.
        if (assistant != null) {
            return setAssistantSettings(assistant, resolver.getVoiceRecognitionService());
        }
        return ResultFactory.error("Couldn't find assistant for the selected app");
    }

    @Override
    public boolean isSecure() {
        return this.secure;
    }

    private final ActionResult setAssistantSettings(String assistantPackage, String voiceRecognitionPackage) {
        getContext().getContentResolver();
        // Both keys receive the same assistant value, so the assistant and the voice interaction
        // service always name the same component.
        ActionResult setAssistant = SettingActionExecution.applySettings(this, new SecureSetting[]{new SecureSetting(com.fenvolia.taskerm.settings.SettingNamespace.Secure, "assistant", assistantPackage, false, 0, 0, 48, null), new SecureSetting(com.fenvolia.taskerm.settings.SettingNamespace.Secure, "voice_interaction_service", assistantPackage, false, 0, 0, 48, null)}, false, 2, null);
        // A failed first write is returned at once, so the recognition service is never changed
        // unless the assistant change went through.
        if (!setAssistant.isSuccess()) {
            return setAssistant;
        }
        // Without a recognition service, the result of the first write is the action's result.
        if (voiceRecognitionPackage == null) {
            return setAssistant;
        }
        return SettingActionExecution.applySettings(this, new SecureSetting[]{new SecureSetting(com.fenvolia.taskerm.settings.SettingNamespace.Secure, "voice_recognition_service", voiceRecognitionPackage, false, 0, 0, 48, null)}, false, 2, null);
    }
}
