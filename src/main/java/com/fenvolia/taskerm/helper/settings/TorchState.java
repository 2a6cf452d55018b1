package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.action.ToggleInput;

/**
 * Argument 0: on (true), off (false) or, when unset, toggle.
 */
public final class TorchState {
    private String set;

    public ToggleInput.Toggle getToggle() {
        return new ToggleInput(set, null).getToggle();
    }
}
