package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.action.ToggleInput;

/**
 * Argument 0: off (0), on (1) or toggle (2, and when unset).
 */
public final class TorchState {
    private String set;

    public ToggleInput.Toggle getToggle() {
        return new ToggleInput(set, null).getToggle();
    }
}
