package com.fenvolia.taskerm.action;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;

import b.o;

import com.fenvolia.taskerm.helper.action.ActionEditHelper;

/**
 * Edit helper for toggle actions. An optional callback runs each time the action is configured.
 */
public class ToggleActionEdit extends ActionEditHelper<ToggleInput> {
    private final b.f.a.b_2<ActionEdit, o> onChanged;
    private final ToggleActionBase toggleAction;

    public ToggleActionEdit(ActionEdit actionEdit, ToggleActionBase actionBaseToggle, b.f.a.b_2<? super ActionEdit, o> onChanged) {
        super(actionEdit, actionBaseToggle);
        this.toggleAction = actionBaseToggle;
        this.onChanged = (b.f.a.b_2<ActionEdit, o>) onChanged;
    }

    @Override
    public void onConfigure(ActionContext configurable, Integer payloadCode) {
        b.f.b.k.b(configurable, "configurable");
        // Base configuration runs first, so the callback sees the ActionEdit after it has been
        // updated.
        super.onConfigure(configurable, payloadCode);
        b.f.a.b_2<ActionEdit, o> callback = this.onChanged;
        // With no callback, configuring does nothing extra.
        if (callback != null) {
            o oVar = callback.invoke(getActionEdit());
        }
    }
}
