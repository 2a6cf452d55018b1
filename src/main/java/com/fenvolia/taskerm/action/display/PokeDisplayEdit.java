/*
 * Editor for the poke display action; it hands the editor and the action definition to
 * ActionEditHelper and overrides none of its hooks.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class PokeDisplayEdit extends ActionEditHelper<PokeDisplayState> {
    public PokeDisplayEdit(ActionEdit actionEdit, ActionBase<PokeDisplayState, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
