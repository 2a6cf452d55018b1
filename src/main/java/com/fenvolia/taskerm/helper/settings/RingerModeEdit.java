package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelperBase;

import selvevio.yamus.autoplay.ActionEdit;

/**
 * Pins ActionEditHelperBase to RingerModeState and accepts any ActionBase with that state type.
 */
public final class RingerModeEdit extends ActionEditHelperBase<RingerModeState> {
    public RingerModeEdit(ActionEdit actionEdit, ActionBase<RingerModeState, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
