package com.fenvolia.taskerm.action.display;

/**
 * Argument 0 whether to dim the screen first, argument 1 whether to lock the device.
 */
public final class TurnOffDisplayState {
    private Boolean dim;
    private Boolean lock;

    public TurnOffDisplayState(Boolean dim, Boolean lock, int defaults, Object marker) {
        this.dim = (defaults & 1) != 0 ? null : dim;
        this.lock = (defaults & 2) != 0 ? null : lock;
    }

    public Boolean getDim() {
        return dim;
    }

    public Boolean getLock() {
        return lock;
    }
}
