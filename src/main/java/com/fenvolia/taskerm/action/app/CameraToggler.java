package com.fenvolia.taskerm.action.app;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.fenvolia.taskerm.action.Toggler;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

import selvevio.yamus.autoplay.DeviceAdmin;

/**
 * The device's cameras, enabled (on) or disabled (off) by device policy, which the app may change
 * once it is an active device administrator.
 */
public final class CameraToggler implements Toggler {
    private final Context context;
    private final DevicePolicyManager policy;

    public CameraToggler(Context context) {
        this.context = context;
        this.policy = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    @Override
    public boolean isOn() {
        return !policy.getCameraDisabled(null);
    }

    @Override
    public ActionResult setOn(boolean on) {
        try {
            policy.setCameraDisabled(new ComponentName(context, DeviceAdmin.class), !on);
            return new SuccessResult();
        } catch (SecurityException e) {
            return new ErrorResult(e);
        }
    }
}
