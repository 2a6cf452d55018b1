package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

import selvevio.yamus.autoplay.ActionEdit;

/**
 * Pins ActionEditHelper to RingerModeState and accepts any ActionBase with that state type.
 */
public final class RingerModeEdit extends ActionEditHelper<RingerModeState> {
    public RingerModeEdit(ActionEdit actionEdit, ActionBase<RingerModeState, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
