package com.fenvolia.taskerm.action;

/**
 * The input of a toggle action: argument 0 sets on (true), off (false) or, when unset, toggles;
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
        if ("false".equals(set)) {
            return Toggle.Off;
        }
        return "true".equals(set) ? Toggle.On : Toggle.Toggle;
    }
}
