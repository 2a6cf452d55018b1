/*
 * Declares the pick-location action: its definition, its code, its default arguments and the
 * factories for its runner and editor. The untyped ActionBase overrides cast their arguments and
 * forward to the typed methods.
 */
package com.fenvolia.taskerm.action.location;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;

public final class PickLocationAction extends ActionBase {
    private final int actionCode = 5213;

    public PickLocationAction() {
        // The four arguments in order are output variables, title, select radius, and initial
        // location with radius; PickLocationRunner reads the last three from the matching fields.
        super(new ActionDefinition(368, R.string.an_pick_location, 60, 4, "pick_location", 5, R.string.pl_output_variables, "", 1, 0, 1, R.string.pl_title, "t:1:?", 0, 1, 3, R.string.pl_select_radius, "", 0, 0, 1, R.string.pl_initial_location, "locradi:1:?", 0, 1));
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
    public Object getDefaultInput() {
        return newDefaultInput();
    }

    public PickLocationRunner newRunner(ExecuteService service, ActionContext action, Bundle taskVars) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        // Each call builds a new runner bound to this action and the given service.
        return new PickLocationRunner(service, action, taskVars, this);
    }

    public PickLocationArgs newDefaultInput() {
        // The mask 15 has four bits set, one per null argument, so each field takes its Kotlin
        // default value.
        return new PickLocationArgs(null, null, null, null, 15, null);
    }

    public PickLocationEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new PickLocationEdit(actionEdit, this);
    }

    @Override
    public Integer getCode() {
        return actionCode;
    }
}
