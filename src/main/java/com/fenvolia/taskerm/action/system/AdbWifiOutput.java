package com.fenvolia.taskerm.action.system;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

/**
 * What the command printed.
 */
@TaskerOutputObject(varPrefix = "adb")
public final class AdbWifiOutput {
    private final String output;

    public AdbWifiOutput(String output) {
        this.output = output;
    }

    @TaskerOutputVariable(name = "output")
    public String getOutput() {
        return output;
    }
}
