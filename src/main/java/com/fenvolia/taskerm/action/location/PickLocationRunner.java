/*
 * Opens the location picker with the title, radius choice and starting location from the
 * arguments, and waits for it on this thread. It returns the picked location as output, or an
 * error when nothing was picked.
 */
package com.fenvolia.taskerm.action.location;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.location.LocationPicker;
import com.fenvolia.taskerm.location.LocationPickerConfig;
import com.fenvolia.taskerm.location.PickedLocation;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorInfo;
import com.fenvolia.taskerm.util.ResultFactory;
import com.fenvolia.taskerm.util.ResultPair;

public final class PickLocationRunner extends ActionExecuteResult<PickLocationArgs> {
    public PickLocationRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<PickLocationArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }

    @Override
    public ActionResult execute(PickLocationArgs input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        ResultPair<PickedLocation, ErrorInfo> result = (ResultPair) LocationPicker.pick(getService(), new LocationPickerConfig(input.getTitle(), input.getSelectRadius(), input.getLocationAndRadius())).blockingGet();
        // A null pair and a pair without a first value both end in the same error; the ErrorInfo
        // half is not read here.
        if (result != null) {
            PickedLocation firstData = result.getFirst();
            if (firstData != null) {
                return ResultFactory.success(new OutputPickLocation(firstData));
            }
        }
        return ResultFactory.error("Location not picked");
    }
}
