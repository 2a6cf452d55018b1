/*
 * Editor for the pick-location arguments that adds nothing to ActionEditHelper beyond checking its
 * constructor arguments for null.
 */
package com.fenvolia.taskerm.action.location;

import selvevio.yamus.autoplay.ActionEdit;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class PickLocationEdit extends ActionEditHelper<PickLocationArgs> {
    public PickLocationEdit(ActionEdit actionEdit, ActionBase<PickLocationArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }
}
