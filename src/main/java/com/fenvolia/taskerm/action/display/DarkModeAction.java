/*
 * Defines a toggle action that reports code 5206 and a minimum SDK of 26, and hands the toggle
 * base DarkModeCallback as its behaviour. When the action is edited, the edit callback
 * DarkModeWarning shows a message dialog. Option lists ignore the toggle state and always come
 * from the default list.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;

import com.fenvolia.taskerm.action.ToggleActionBase;
import com.fenvolia.taskerm.action.ToggleInput;
import com.fenvolia.taskerm.util.Defaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DarkModeAction
extends ToggleActionBase {
    private final int actionCode = 5206;

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    @Override
    public final String[] getOptions(Context context, final ToggleInput object) {
        return this.getOptionsFor(context, object);
    }

    public String[] getOptionsFor(Context context, ToggleInput toggleState) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return Defaults.OptionLists.defaultOptions();
    }

    @Override
    public Integer getMinSdk() {
        return 26;
    }

    @Override
    public Function1<ActionEdit, Unit> getEditCallback() {
        // The same shared singleton is returned on every call.
        return (Function1)DarkModeWarning.instance;
    }

    public DarkModeAction() {
        super(361, 40, R.string.an_dark_mode, "dark_mode", (Function1)DarkModeCallback.instance);
    }
}
