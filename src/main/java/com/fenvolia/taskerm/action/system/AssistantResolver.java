/*
 * Looks up, for one package, its first voice interaction service and its first speech recognition
 * service. It keeps each as a flattened component name, or null when the package has no such
 * service.
 */
package com.fenvolia.taskerm.action.system;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * An app's voice interaction service (the assistant) and speech recognition service, as the
 * secure settings name them.
 */
public final class AssistantResolver {
    private final String assistant;
    private final String voiceRecognitionService;

    public AssistantResolver(Context context, String packageName) {
        this.assistant = find(context, AssistantList.VOICE_INTERACTION, packageName);
        this.voiceRecognitionService = find(context, "android.speech.RecognitionService", packageName);
    }

    private static String find(Context context, String action, String packageName) {
        // Limiting the intent to the package means only that app's services can match.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(action).setPackage(packageName), 0);
        // The full form is package/class, for instance "com.example/com.example.VoiceService";
        // later matches are ignored.
        return services.isEmpty() ? null : new ComponentName(packageName, services.get(0).serviceInfo.name).flattenToString();
    }

    public String getAssistant() {
        return assistant;
    }

    public String getVoiceRecognitionService() {
        return voiceRecognitionService;
    }
}
