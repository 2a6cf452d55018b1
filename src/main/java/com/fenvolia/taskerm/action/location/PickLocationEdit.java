package com.fenvolia.taskerm.action.location;

import selvevio.yamus.autoplay.ActionEdit;

import b.f.b.k;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class PickLocationEdit extends ActionEditHelper<PickLocationArgs> {
    public PickLocationEdit(ActionEdit actionEdit, ActionBase<PickLocationArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
        k.b(actionEdit, "actionEdit");
        k.b(actionBase, "actionBase");
    }
}
