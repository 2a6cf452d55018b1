/*
 * Holds the keyboard action's settings as nullable values for KeyboardRunner.
 */
package com.fenvolia.taskerm.action.input;

/**
 * Arguments 1 to 3: the text to type, the milliseconds between characters, and whether to leave the app's keyboard on afterwards.
 */
public final class KeyboardArgs {
    private String outputVariables;
    private String input;
    /**
     * Passed to the sender as is, null included.
     */
    private Integer timeBetweenInputs;
    private Boolean dontRestoreKeyboard;

    /**
     * Bit n of defaults nulls argument n, 1 for outputVariables through 8 for dontRestoreKeyboard;
     * with 8 set the flag is null and the runner restores the keyboard. marker is never read.
     */
    public KeyboardArgs(String outputVariables, String input, Integer timeBetweenInputs, Boolean dontRestoreKeyboard, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.input = (defaults & 2) != 0 ? null : input;
        this.timeBetweenInputs = (defaults & 4) != 0 ? null : timeBetweenInputs;
        this.dontRestoreKeyboard = (defaults & 8) != 0 ? null : dontRestoreKeyboard;
    }

    public String getOutputVariables() {
        return outputVariables;
    }

    public String getInput() {
        return input;
    }

    public Integer getTimeBetweenInputs() {
        return timeBetweenInputs;
    }

    public Boolean getDontRestoreKeyboard() {
        return dontRestoreKeyboard;
    }
}
