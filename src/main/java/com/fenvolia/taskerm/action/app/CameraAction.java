/*
 * Defines the camera toggle action. It hands ToggleActionBase a resource label, the key "camera"
 * and a factory that builds a CameraToggler from a Context. It reports a fixed code and answers
 * option requests with the shared camera permission list.
 */
package com.fenvolia.taskerm.action.app;

import selvevio.yamus.autoplay.R;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ToggleActionBase;
import com.fenvolia.taskerm.action.ToggleInput;
import com.fenvolia.taskerm.util.Defaults;

public final class CameraAction extends ToggleActionBase {
    private final int code = 5213;

    @Override
    public Integer getCode() {
        return Integer.valueOf(code);
    }

    public CameraAction() {
        // The lambda gives the camera's Toggler for a context.
        super(367, 15, R.string.an_camera, "camera", (Function1<Context, CameraToggler>) CameraToggler::new);
    }

    /**
     * The input is ignored. The context is only checked for null before the shared list is
     * returned.
     */
    public String[] getPermissions(Context context, ToggleInput input) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return Defaults.OptionLists.getCameraPermissions();
    }

    @Override
    public String[] getOptions(Context context, ToggleInput obj) {
        return getPermissions(context, obj);
    }
}
