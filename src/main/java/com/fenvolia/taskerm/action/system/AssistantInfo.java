package com.fenvolia.taskerm.action.system;

/**
 * An app that can be the assistant.
 */
public final class AssistantInfo {
    private final String packageName;
    private final String label;

    public AssistantInfo(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return label;
    }
}
