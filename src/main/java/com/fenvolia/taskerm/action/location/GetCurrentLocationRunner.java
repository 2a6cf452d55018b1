/*
 * Gets one device location for the action. It fails early without Google Play services. When
 * location is off, it either fails or, if asked, saves the current location mode, switches to high
 * accuracy and restores the saved mode in a finally block after the request. The string arguments
 * are parsed into limits and a LocationRequest, which LocationRequester fulfils while this thread
 * blocks; the location is then wrapped as the action output.
 */
package com.fenvolia.taskerm.action.location;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.location.Location;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.location.LocationLimit;
import com.fenvolia.taskerm.location.LocationMode;
import com.fenvolia.taskerm.location.LocationModeSource;
import com.fenvolia.taskerm.location.LocationRequester;
import com.fenvolia.taskerm.location.LocationValueOption;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.AndroidUtils;
import com.fenvolia.taskerm.util.Defaults;
import com.fenvolia.taskerm.util.ResultFactory;

public final class GetCurrentLocationRunner extends ActionExecuteResult<GetCurrentLocationArgs> {
    public GetCurrentLocationRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<GetCurrentLocationArgs, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }

    @Override
    public ActionResult execute(GetCurrentLocationArgs input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        if (!AndroidUtils.hasPlayServices(getService())) {
            return ResultFactory.error("Need Google Play Services for this action");
        }
        // Stays null unless this run is about to change the mode, so the finally block restores
        // only a mode this run saved.
        LocationMode savedMode = null;
        try {
            if (!AndroidUtils.isLocationEnabled(getService())) {
                // areEqual against true treats a null flag as false, so an unset option ends in
                // the error below.
                if (Intrinsics.areEqual(input.getEnableLocationIfNeeded(), true)) {
                    Defaults check = Defaults.Companion.check(Defaults.OptionLists, getService(), 0, 2, null);
                    if (!check.areGranted()) {
                        // Shows the permission request and waits for it, but this run still
                        // returns an error even if the user grants the permission now.
                        Defaults.requestPermission(check, null, 1, null).blockingGet();
                        return ResultFactory.error("Can't enable location without secure settings permission");
                    }
                    // Saved before setMode, so a failed switch is still undone in the finally
                    // block.
                    savedMode = LocationModeSource.saveMode(getService());
                    if (!((Boolean) LocationModeSource.setMode(getService(), LocationMode.HighAccuracy, 0L, 2, null).blockingGet()).booleanValue()) {
                        return ResultFactory.error("Couldn't enable location.");
                    }
                } else {
                    return ResultFactory.error("Location is off so location can't be gotten");
                }
            }
            String minAccuracy = input.getMinAccuracy();
            // A non-integer such as "abc" or "12.5" gives null, the same as an unset argument.
            Integer minAccuracyValue = minAccuracy != null ? StringsKt.toIntOrNull(minAccuracy) : null;
            String minAccuracySpeed = input.getMinAccuracySpeed();
            Integer minAccuracySpeedValue = minAccuracySpeed != null ? StringsKt.toIntOrNull(minAccuracySpeed) : null;
            LocationLimit speedLimit = LocationValueOption.Companion.parse(input.getSpeed());
            LocationLimit altitudeLimit = LocationValueOption.Companion.parse(input.getAltitude());
            LocationRequester.LocationRequest.LocationRadius nearLocation = LocationRequester.LocationRequest.LocationRadius.Companion.parse(input.getNearLocation());
            Integer timeout = input.getTimeout();
            // An unset timeout becomes 360; blockingGet waits here until LocationRequester emits.
            Location location = new LocationRequester(getService()).request(new LocationRequester.LocationRequest(minAccuracyValue, speedLimit, altitudeLimit, nearLocation, Long.valueOf((long) (timeout != null ? timeout.intValue() : 360)), input.getGetLastLocationIfTimeout(), minAccuracySpeedValue)).blockingGet();
            return ResultFactory.success(new OutputGetCurrentLocation(location));
        } finally {
            // Runs whether a return or an exception leaves the try block.
            if (savedMode != null) {
                LocationModeSource.restoreMode(getService(), savedMode);
            }
        }
    }
}
