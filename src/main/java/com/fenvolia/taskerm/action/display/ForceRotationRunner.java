/*
 * Reads a mode from 0 to 4 and forces the screen orientation in one of two ways. The alternative
 * method posts work to the main thread that replaces a single static overlay view. The standard
 * method hands the setting change to executeWithValue and then writes user_rotation. An unparsable
 * or out-of-range mode returns an error before anything is changed.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.fenvolia.taskerm.action.setting.SettingsActionBase;
import com.fenvolia.taskerm.helper.action.settings.SettingActionExecution;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ListUtils;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Standard method: writes accelerometer_rotation (through the action) and, for a forced mode,
 * user_rotation. Alternative method: an invisible overlay window that asks for the orientation;
 * mode 0 removes it.
 */
public final class ForceRotationRunner extends SettingActionExecution<ForceRotationState> {
    /**
     * By mode: user_rotation (Surface.ROTATION_*) and the overlay's screen orientation.
     */
    private static final int[] ROTATIONS = {0, 0, 1, 2, 3};
    /**
     * Mode 0 maps to UNSPECIFIED, which setOverlay treats as "remove only".
     */
    private static final int[] ORIENTATIONS = {ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE};
    /**
     * Static, so a later run can remove the view added by an earlier one; at most one overlay
     * exists at a time.
     */
    private static View overlay;

    public ForceRotationRunner(ExecuteService service, ActionContext action, SettingsActionBase<ForceRotationState> actionBase) {
        super(service, action, actionBase);
    }

    @Override
    public ActionResult execute(ForceRotationState input) {
        int mode;
        try {
            // A null value turns into "null" and fails to parse, giving the same error as an unset
            // mode.
            mode = Integer.parseInt(String.valueOf(input.getValue()));
        } catch (NumberFormatException e) {
            return new ErrorResult("No mode selected");
        }
        // Bounds the mode to 0–4, the indexes that both tables share.
        if (mode < 0 || mode >= ROTATIONS.length) {
            return new ErrorResult("No mode selected");
        }
        if (ListUtils.isTrue(input.getAlternativeMethod())) {
            // Window changes are posted to the main looper; success is returned before the overlay
            // is actually added.
            new Handler(Looper.getMainLooper()).post(() -> setOverlay(ORIENTATIONS[mode]));
            return new SuccessResult();
        }
        return executeWithValue(input.getValue(), value -> {
            int result = runSettingChange(value, false, false);
            // Mode 0 leaves user_rotation as it is; mode 2, for example, writes 1, and nothing is
            // written when the change was NOT_ALLOWED.
            if (result != NOT_ALLOWED && mode != 0) {
                Settings.System.putInt(getService().getContentResolver(), Settings.System.USER_ROTATION, ROTATIONS[mode]);
            }
            return result;
        });
    }

    private void setOverlay(int orientation) {
        WindowManager windows = getService().getSystemService(WindowManager.class);
        // The old view is removed before any new one is added, so switching modes never stacks
        // overlays.
        if (overlay != null) {
            windows.removeView(overlay);
            overlay = null;
        }
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // A zero-size, transparent, non-focusable and non-touchable window takes no input and
            // shows nothing; only its screenOrientation matters. TYPE_APPLICATION_OVERLAY needs
            // the draw-over-apps permission.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
            params.screenOrientation = orientation;
            overlay = new View(getService().getApplicationContext());
            windows.addView(overlay, params);
        }
    }
}
