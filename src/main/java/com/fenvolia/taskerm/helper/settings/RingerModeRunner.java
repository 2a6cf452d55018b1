/*
 * Sets the phone's ringer mode to the input's mode through AudioManager. It answers an error
 * result when no mode is chosen or when the system refuses with a SecurityException, and success
 * otherwise.
 */
package com.fenvolia.taskerm.helper.settings;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.media.AudioManager;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.SuccessResult;

public final class RingerModeRunner extends ActionExecuteResult<RingerModeState> {
    public RingerModeRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<RingerModeState, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(RingerModeState input) {
        // Checked before the call because setRingerMode takes an int, and unboxing a null mode
        // would throw.
        if (input.getMode() == null) {
            return new ErrorResult("No mode selected");
        }
        try {
            getService().getSystemService(AudioManager.class).setRingerMode(input.getMode());
            return new SuccessResult();
        } catch (SecurityException e) {
            // The refusal is reported as the run's error result instead of escaping execute.
            return new ErrorResult(e);
        }
    }
}
