/*
 * Holds the input dialog action's settings as nullable values that DialogInputRunner reads,
 * applying its own defaults when they are null.
 */
package com.fenvolia.taskerm.action.input;

/**
 * Arguments 1 to 7: title, text, default input, timeout in seconds, input type (an android.text.InputType number), whether the text is HTML, and whether the default input is selected.
 */
public final class DialogInputArgs {
    private String outputVariables;
    private String title;
    private String text;
    private String defaultInput;
    /**
     * Null means 30 seconds in the runner.
     */
    private Integer timeout;
    /**
     * Kept as text; the runner trims and parses it, and text that is not a number means no input
     * type is passed.
     */
    private String inputType;
    private Boolean useHtml;
    private Boolean preSelectInput;

    /**
     * Bit n of defaults nulls argument n, from 1 for outputVariables up to 128 for preSelectInput;
     * defaults 48 (16 + 32) nulls the timeout and the input type. marker is never read.
     */
    public DialogInputArgs(String outputVariables, String title, String text, String defaultInput, Integer timeout, String inputType, Boolean useHtml, Boolean preSelectInput, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.title = (defaults & 2) != 0 ? null : title;
        this.text = (defaults & 4) != 0 ? null : text;
        this.defaultInput = (defaults & 8) != 0 ? null : defaultInput;
        this.timeout = (defaults & 16) != 0 ? null : timeout;
        this.inputType = (defaults & 32) != 0 ? null : inputType;
        this.useHtml = (defaults & 64) != 0 ? null : useHtml;
        this.preSelectInput = (defaults & 128) != 0 ? null : preSelectInput;
    }

    public String getOutputVariables() {
        return outputVariables;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDefaultInput() {
        return defaultInput;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public String getInputType() {
        return inputType;
    }

    public Boolean getUseHtml() {
        return useHtml;
    }

    public Boolean getPreSelectInput() {
        return preSelectInput;
    }
}
