/*
 * Pins ActionEditHelper to TorchState, so TorchSetting.createEdit can pass itself as an ActionBase
 * whose state type is TorchState.
 */
package com.fenvolia.taskerm.helper.settings;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

import selvevio.yamus.autoplay.ActionEdit;

public final class TorchEdit extends ActionEditHelper<TorchState> {
    public TorchEdit(ActionEdit actionEdit, ActionBase<TorchState, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
