/*
 * Holds the on/off state left after a toggle action and exposes it to the task as the output
 * variable named on.
 */
package com.fenvolia.taskerm.action;

import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * The state after a toggle action.
 */
public final class ToggleOutput {
    private final boolean on;

    public ToggleOutput(boolean on) {
        this.on = on;
    }

    @TaskerOutputVariable(name = "on")
    public boolean isOn() {
        return on;
    }
}
