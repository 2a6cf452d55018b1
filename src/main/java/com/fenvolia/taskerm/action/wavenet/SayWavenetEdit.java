/*
 * Binds the shared action-editing helper to the WaveNet speech arguments; all behaviour comes from
 * ActionEditHelper.
 */
package com.fenvolia.taskerm.action.wavenet;

import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public final class SayWavenetEdit extends ActionEditHelper<SayWavenetInput> {
    public SayWavenetEdit(ActionEdit actionEdit, ActionBase<SayWavenetInput, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }
}
