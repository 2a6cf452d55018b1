/*
 * Edit screen for the authentication dialog action; it adds nothing to ActionEditHelper and only
 * passes the edit context and action definition to it.
 */
package com.fenvolia.taskerm.action.input;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class AuthenticationDialogEdit extends ActionEditHelper<AuthenticationDialogArgs> {
    public AuthenticationDialogEdit(ActionEdit actionEdit, ActionBase<AuthenticationDialogArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
