/*
 * Holds the action's two arguments, storing null for each one whose default bit is set.
 */
package com.fenvolia.taskerm.action.system;

/**
 * Argument 1: the shortcut, its intent as a URI.
 */
public final class ShortcutInput {
    private String outputVariables;
    private String shortcutUri;

    public ShortcutInput(String outputVariables, String shortcutUri, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        // Bit 2 of defaults covers the shortcut URI, bit 1 the output variables.
        this.shortcutUri = (defaults & 2) != 0 ? null : shortcutUri;
    }

    public String getShortcutUri() {
        return shortcutUri;
    }
}
