package com.fenvolia.taskerm.helper.action;

import selvevio.yamus.autoplay.ActionEdit;

import android.content.Context;

import com.fenvolia.taskerm.action.ActionBase;

/**
 * Edit helper of one action, typed by the action's input.
 */
public class ActionEditHelper<TInput> extends com.fenvolia.taskerm.helper.ActionEditHelper {
    private final ActionEdit actionEdit;
    private final ActionBase<TInput, ?, ?> actionBase;

    public ActionEditHelper(ActionEdit actionEdit, ActionBase<TInput, ?, ?> actionBase) {
        this.actionEdit = actionEdit;
        this.actionBase = actionBase;
    }

    public final ActionEdit getActionEdit() {
        return actionEdit;
    }

    public final Context getContext() {
        return actionEdit;
    }

    public final ActionBase<TInput, ?, ?> getActionBase() {
        return actionBase;
    }

    public final void setArg(int index, String value) {
        actionEdit.setArg(index, value);
    }
}
