/*
 * Holds the Do Not Disturb mode that was chosen; the defaults constructor sets it to null when bit
 * 1 is set.
 */
package com.fenvolia.taskerm.action.audio;

public final class InterruptModeArgs {
    private DndMode mode;

    public InterruptModeArgs(DndMode mode) {
        this.mode = mode;
    }

    public InterruptModeArgs(DndMode mode, int defaults, Object marker) {
        this((defaults & 1) != 0 ? null : mode);
    }

    public DndMode getMode() {
        return mode;
    }
}
