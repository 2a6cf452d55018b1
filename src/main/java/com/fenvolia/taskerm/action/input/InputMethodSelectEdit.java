/*
 * Edit screen for the keyboard chooser action, which has no arguments; it only passes its inputs
 * to ActionEditHelper.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class InputMethodSelectEdit extends ActionEditHelper<InputMethodSelectArgs> {
    public InputMethodSelectEdit(ActionEdit actionEdit, ActionBase<InputMethodSelectArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
