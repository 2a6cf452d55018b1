/*
 * Edit helper for toggle actions. After the base helper has handled a configuration, it hands the
 * current ActionEdit to an optional callback so the owning action can react to it.
 */
package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.helper.action.ActionEditHelper;

public class ToggleActionEdit extends ActionEditHelper<ToggleInput> {
    private final Function1<ActionEdit, Unit> onChanged;
    private final ToggleActionBase toggleAction;

    public ToggleActionEdit(ActionEdit actionEdit, ToggleActionBase actionBaseToggle, Function1<? super ActionEdit, Unit> onChanged) {
        super(actionEdit, actionBaseToggle);
        this.toggleAction = actionBaseToggle;
        this.onChanged = (Function1<ActionEdit, Unit>) onChanged;
    }

    @Override
    public void onConfigure(ActionContext configurable, Integer payloadCode) {
        Intrinsics.checkParameterIsNotNull(configurable, "configurable");
        super.onConfigure(configurable, payloadCode);
        // The callback runs after super.onConfigure so it sees the configured state. When no
        // callback is supplied, configuring behaves exactly as in the base helper.
        Function1<ActionEdit, Unit> callback = this.onChanged;
        if (callback != null) {
            callback.invoke(getActionEdit());
        }
    }
}
