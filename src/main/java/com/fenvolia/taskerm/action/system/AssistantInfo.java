package com.fenvolia.taskerm.action.system;

import com.fenvolia.taskerm.util.AppItem;

/**
 * An app that can be the assistant.
 */
public final class AssistantInfo extends AppItem {
    public AssistantInfo(String packageName, String label) {
        super(packageName, label);
    }
}
