/*
 * Switches the torch of the first camera that reports a flash to on, off or the opposite of its
 * current state. A process-wide torch callback, registered on the first run and never removed,
 * records each camera's torch state into a map shared by all runs. execute reads that map under
 * the same lock to learn the current state, then asks the input's toggle for the new one.
 */
package com.fenvolia.taskerm.helper.settings;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the torch of the first camera with a flash. The torch states come from the camera
 * service's callback, which stays registered once a run has started it.
 */
public final class TorchRunner extends ActionExecuteResult<TorchState> {
    /**
     * The last torch state the camera service reported for each camera ID. It is guarded by its
     * own monitor because the callback writes it on the main thread while execute reads it from
     * whatever thread runs the action.
     */
    private static final Map<String, Boolean> torchStates = new HashMap<>();
    private static CameraManager.TorchCallback callback;

    public TorchRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<TorchState, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(TorchState input) {
        CameraManager cameras = getService().getSystemService(CameraManager.class);
        synchronized (torchStates) {
            // The check and the assignment happen under the lock, so concurrent runs register only
            // one callback.
            if (callback == null) {
                callback = new CameraManager.TorchCallback() {
                    @Override
                    public void onTorchModeChanged(String cameraId, boolean enabled) {
                        synchronized (torchStates) {
                            torchStates.put(cameraId, enabled);
                        }
                    }
                };
                // Callbacks arrive on the main thread through this handler, and nothing
                // unregisters the callback afterwards.
                cameras.registerTorchCallback(callback, new Handler(Looper.getMainLooper()));
            }
        }
        try {
            for (String id : cameras.getCameraIdList()) {
                // A missing flash characteristic yields null, which counts as no flash. Only the
                // first qualifying camera is changed.
                if (Boolean.TRUE.equals(cameras.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    boolean on;
                    synchronized (torchStates) {
                        // A camera with no reported state yet counts as off, so toggling it turns
                        // it on.
                        on = Boolean.TRUE.equals(torchStates.get(id));
                    }
                    cameras.setTorchMode(id, input.getToggle().getNewState(on));
                    return new SuccessResult();
                }
            }
            return new ErrorResult("No camera with a flash");
        } catch (CameraAccessException e) {
            return new ErrorResult(e);
        }
    }
}
