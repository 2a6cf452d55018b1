package com.fenvolia.taskerm.helper;

import selvevio.yamus.autoplay.ActionContext;

/**
 * What an edit screen asks of any edit helper.
 */
public abstract class ActionEditHelper {
    /**
     * Called when the screen has been set up with the configured action.
     */
    public void onConfigure(ActionContext configurable, Integer payloadCode) {
    }

    /**
     * Whether argument index has a picker button.
     */
    public boolean hasButton(int index) {
        return false;
    }

    public void onButtonClicked(int index) {
    }
}
