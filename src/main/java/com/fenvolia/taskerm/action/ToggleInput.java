package com.fenvolia.taskerm.action;

/**
 * The input of a toggle action: argument 0 sets off (0), on (1) or toggle (2, and when unset);
 * argument 1 holds the output variables.
 */
public final class ToggleInput {
    public enum Toggle {
        Off, On, Toggle;

        public boolean getNewState(boolean current) {
            return this == Toggle ? !current : this == On;
        }
    }

    private String set;
    private String outputVariables;

    public ToggleInput(String set, String outputVariables) {
        this.set = set;
        this.outputVariables = outputVariables;
    }

    public ToggleInput(String set, String outputVariables, int defaults, Object marker) {
        this((defaults & 1) != 0 ? null : set, (defaults & 2) != 0 ? null : outputVariables);
    }

    public Toggle getToggle() {
        if ("0".equals(set)) {
            return Toggle.Off;
        }
        return "1".equals(set) ? Toggle.On : Toggle.Toggle;
    }
}
