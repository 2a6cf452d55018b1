/*
 * Carries the text the dialog returned so it can be published under the output variable named by
 * the annotation on its getter.
 */
package com.fenvolia.taskerm.action.input;

import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * The text entered in the input dialog.
 */
public final class DialogInputOutput {
    private final String input;

    public DialogInputOutput(String input) {
        this.input = input;
    }

    @TaskerOutputVariable(name = "input")
    public String getInput() {
        return input;
    }
}
