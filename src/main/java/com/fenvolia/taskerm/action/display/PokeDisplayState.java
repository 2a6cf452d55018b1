package com.fenvolia.taskerm.action.display;

/**
 * Argument 0: how long to keep the screen on, in milliseconds.
 */
public final class PokeDisplayState {
    private Integer time;

    public PokeDisplayState(Integer time, int defaults, Object marker) {
        this.time = (defaults & 1) != 0 ? null : time;
    }

    public Integer getTime() {
        return time;
    }
}
