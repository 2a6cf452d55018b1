/*
 * Declares the get-current-location action: its definition, its code, the fixed location
 * permissions and its default arguments. Factories pair each run with a new
 * GetCurrentLocationRunner and each editor with a new GetCurrentLocationEdit. The untyped
 * ActionBase overrides only cast their arguments and forward to the typed methods.
 */
package com.fenvolia.taskerm.action.location;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.Defaults;

public final class GetCurrentLocationAction extends ActionBase {
    /**
     * Returned boxed by getCode.
     */
    private final int actionCode = 5213;

    public GetCurrentLocationAction() {
        // Arguments are listed in order with one label each; counting from zero, speed is 3,
        // altitude 4, near location 5 and enable location if needed 6, which are the indexes
        // GetCurrentLocationEdit switches on.
        super(new ActionDefinition(366, R.string.an_get_current_location, 60, 4, "get_current_location", 5, R.string.pl_output_variables, "", 1, 0, 0, R.string.pl_timeout_seconds, "5:360:30", 0, 0, 1, R.string.pl_minimum_accuracy, "t:1:?", 0, 1, 1, R.string.pl_speed_meters_second, "t:1:?", 0, 1, 1, R.string.location_altitude, "t:1:?", 0, 1, 1, R.string.near_location, "locradi:1:?", 0, 1, 3, R.string.pl_enable_location_if_needed, "", 0, 0, 3, R.string.pl_get_last_location_if_timeout, "", 0, 0, 1, R.string.pl_minimum_accuracy_speed, "t:1:?", 0, 1));
    }

    // Untyped entry points of ActionBase, forwarding to the typed methods below
    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        return newRunner(service, action, taskVars);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        return createEdit((ActionEdit) edit);
    }

    @Override
    public String[] getOptions(Context context, Object input) {
        return getPermissions(context, (GetCurrentLocationArgs) input);
    }

    @Override
    public Object getDefaultInput() {
        return newDefaultInput();
    }

    public GetCurrentLocationRunner newRunner(ExecuteService service, ActionContext action, Bundle taskVars) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        // Each call builds a new runner bound to this action and the given service.
        return new GetCurrentLocationRunner(service, action, taskVars, this);
    }

    /**
     * The permissions are fixed; neither the context nor the input changes them.
     */
    public String[] getPermissions(Context context, GetCurrentLocationArgs input) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return Defaults.OptionLists.forLocation();
    }

    public GetCurrentLocationArgs newDefaultInput() {
        // The mask 511 has nine bits set, one for each of the nine null arguments, so every field
        // takes its Kotlin default value.
        return new GetCurrentLocationArgs(null, null, null, null, null, null, null, null, null, 511, null);
    }

    public GetCurrentLocationEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        // Each edit screen gets its own helper bound to this action.
        return new GetCurrentLocationEdit(actionEdit, this);
    }

    @Override
    public Integer getCode() {
        return actionCode;
    }
}
