/*
 * Edit screen for the keyboard typing action; it adds nothing to ActionEditHelper.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class KeyboardEdit extends ActionEditHelper<KeyboardArgs> {
    public KeyboardEdit(ActionEdit actionEdit, ActionBase<KeyboardArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
