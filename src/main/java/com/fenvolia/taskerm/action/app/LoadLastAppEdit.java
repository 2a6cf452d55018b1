/*
 * Supplies the editing helper for the load-last-app action with no behaviour of its own. It only
 * forwards the edit screen and owning action to ActionEditHelper and then null-checks them.
 */
package com.fenvolia.taskerm.action.app;

import selvevio.yamus.autoplay.ActionEdit;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class LoadLastAppEdit extends ActionEditHelper<LoadLastAppInput> {
    public LoadLastAppEdit(ActionEdit actionEdit, ActionBase<LoadLastAppInput, ?, ?> actionBase) {
        super(actionEdit, actionBase);
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }
}
