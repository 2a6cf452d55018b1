/*
 * Works out a density in dpi and writes it as a string to the display_density_forced secure
 * setting. A manual value must parse as an integer after trimming, otherwise an error is returned.
 * With no manual value, a size index picks a scale for the stable device density. With neither, or
 * with an index past the table, the result is an error. A SecurityException on the write becomes
 * an ErrorResult.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

/**
 * Forces the display density (secure setting display_density_forced): the manual dpi, or the
 * device's stable density scaled by the chosen size.
 */
public final class DisplayDensityRunner extends ActionExecuteResult<DisplayDensityState> {
    /**
     * Index by size: with a stable density of 420, size 2 gives round(420 × 1.1) = 462 dpi.
     */
    private static final float[] SCALES = {0.85f, 1f, 1.1f, 1.2f, 1.3f};

    public DisplayDensityRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<DisplayDensityState, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(DisplayDensityState input) {
        int density;
        // A non-empty manual value is used even when a size is set; " 400 " becomes 400.
        if (input.getManual() != null && !input.getManual().isEmpty()) {
            try {
                density = Integer.parseInt(input.getManual().trim());
            } catch (NumberFormatException e) {
                return new ErrorResult("Not a density: " + input.getManual());
            }
        } else if (input.getSize() != null && input.getSize() < SCALES.length) {
            density = Math.round(DisplayMetrics.DENSITY_DEVICE_STABLE * SCALES[input.getSize()]);
        } else {
            return new ErrorResult("No size selected");
        }
        try {
            // The value is stored as decimal text, so 462 is written as "462".
            Settings.Secure.putString(getService().getContentResolver(), "display_density_forced", String.valueOf(density));
            return new SuccessResult();
        } catch (SecurityException e) {
            return new ErrorResult(e);
        }
    }
}
