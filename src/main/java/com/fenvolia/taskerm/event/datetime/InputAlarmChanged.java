package com.fenvolia.taskerm.event.datetime;

/**
 * Argument 1: the package of the app whose alarm is next (any when empty).
 */
public final class InputAlarmChanged {
    private String outputVariables;
    private String packageName;

    public InputAlarmChanged(String outputVariables, String packageName, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        this.packageName = (defaults & 2) != 0 ? null : packageName;
    }
}
