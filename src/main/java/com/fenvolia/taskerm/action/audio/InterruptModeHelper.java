/*
 * Edit helper for the interrupt mode action that overrides nothing, so all of its edit behaviour
 * comes from ActionEditHelper typed to InterruptModeArgs.
 */
package com.fenvolia.taskerm.action.audio;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class InterruptModeHelper extends ActionEditHelper<InterruptModeArgs> {
    public InterruptModeHelper(ActionEdit actionEdit, ActionBase<InterruptModeArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
