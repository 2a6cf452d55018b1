/*
 * Editor for the turn off display action; it passes the editor and the action definition to
 * ActionEditHelper and overrides none of its hooks.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class TurnOffDisplayEdit extends ActionEditHelper<TurnOffDisplayState> {
    public TurnOffDisplayEdit(ActionEdit actionEdit, ActionBase<TurnOffDisplayState, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
