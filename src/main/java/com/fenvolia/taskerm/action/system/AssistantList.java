/*
 * Collects, in the package manager's order, one entry per package that declares a voice
 * interaction service, each labelled with its app's name.
 */
package com.fenvolia.taskerm.action.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The apps that offer a voice interaction service, the ones that can be the assistant.
 */
public final class AssistantList extends ArrayList<AssistantInfo> {
    /**
     * The intent action that voice interaction services declare; AssistantResolver looks up the
     * same action.
     */
    static final String VOICE_INTERACTION = "android.service.voice.VoiceInteractionService";

    public AssistantList(Context context) {
        PackageManager packages = context.getPackageManager();
        Set<String> seen = new LinkedHashSet<>();
        for (ResolveInfo service : packages.queryIntentServices(new Intent(VOICE_INTERACTION), 0)) {
            // The set lets through only a package's first service, so a package with two such
            // services is listed once.
            if (seen.add(service.serviceInfo.packageName)) {
                add(new AssistantInfo(service.serviceInfo.packageName, String.valueOf(service.serviceInfo.applicationInfo.loadLabel(packages))));
            }
        }
    }
}
