package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class PingEdit extends ActionEditHelper<PingArgs> {
    public PingEdit(ActionEdit actionEdit, ActionBase<PingArgs, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
