package com.fenvolia.taskerm.action.net;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class SetMobileNetworkTypeEdit extends ActionEditHelper<SetMobileNetworkTypeInput> {
    public SetMobileNetworkTypeEdit(ActionEdit actionEdit, ActionBase<SetMobileNetworkTypeInput, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
