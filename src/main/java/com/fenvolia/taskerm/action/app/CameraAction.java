package com.fenvolia.taskerm.action.app;

import selvevio.yamus.autoplay.R;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ToggleActionBase;
import com.fenvolia.taskerm.action.ToggleActionInput;
import com.fenvolia.taskerm.util.Defaults;

public final class CameraAction extends ToggleActionBase {
    private final int code = 5213;

    @Override
    public Integer getActionCode() {
        return Integer.valueOf(code);
    }

    public CameraAction() {
        // The lambda returns its input unchanged.
        super(367, 15, R.string.an_camera, "camera", (Function1) input -> input);
    }

    /**
     * Permissions never depend on the input, so the input may be null; only context is checked.
     */
    public String[] getPermissions(Context context, ToggleActionInput input) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return Defaults.OptionLists.getCameraPermissions();
    }

    @Override
    public String[] canExecute(Context context, Object obj) {
        // Any object other than a ToggleActionInput makes this cast throw ClassCastException.
        return getPermissions(context, (ToggleActionInput) obj);
    }
}
