/*
 * Holds the action's two arguments; each is stored as null when its default is requested.
 */
package com.fenvolia.taskerm.action.system;

/**
 * Argument 1: minutes to add to the next alarm's time.
 */
public final class QueryNextAlarmInput {
    private String outputVariables;
    private Integer minutesDifference;

    public QueryNextAlarmInput(String outputVariables, Integer minutesDifference, int defaults, Object marker) {
        this.outputVariables = (defaults & 1) != 0 ? null : outputVariables;
        // Bit 1 of defaults covers the first argument and bit 2 the second; a set bit stores null.
        this.minutesDifference = (defaults & 2) != 0 ? null : minutesDifference;
    }

    public Integer getMinutesDifference() {
        return minutesDifference;
    }
}
