/*
 * Declares the turn-off-display action on ActionBase with code 5167, building TurnOffDisplayState
 * defaults, a TurnOffDisplayEdit editor and a runner that receives the task variables bundle. Its
 * option list depends on the lock flag in the state and on whether lock permission is already
 * granted.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.Defaults;

import kotlin.jvm.internal.Intrinsics;

public final class TurnOffDisplayAction
extends ActionBase {
    private final int actionCode = 5167;

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return this.newRunner(executeService, actionContext, bundle);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        return this.createEditor((ActionEdit)edit);
    }

    @Override
    public final String[] getOptions(Context context, final Object object) {
        // The cast lets a null object through, and getOptionsFor handles a null state.
        return this.getOptionsFor(context, (TurnOffDisplayState)object);
    }

    @Override
    public Object getDefaultInput() {
        return this.createDefaultState();
    }

    public TurnOffDisplayState createDefaultState() {
        return new TurnOffDisplayState(null, null, 3, null);
    }

    public TurnOffDisplayEdit createEditor(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new TurnOffDisplayEdit(actionEdit, this);
    }

    public TurnOffDisplayRunner newRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(executeService, "service");
        Intrinsics.checkParameterIsNotNull(actionContext, "action");
        Intrinsics.checkParameterIsNotNull(bundle, "taskVars");
        return new TurnOffDisplayRunner(executeService, actionContext, bundle, this);
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    public String[] getOptionsFor(Context context, TurnOffDisplayState state) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A null state counts as not asking for the lock.
        Object lock = state != null ? state.getLock() : null;
        // Only a Boolean true matches; null or false falls through to the base options.
        if (Intrinsics.areEqual(lock, Boolean.valueOf(true))) {
            if (Defaults.Companion.lockCheck(Defaults.OptionLists, context, 0, 2, null).areGranted()) {
                // With locking asked for and the permission already granted, no option list is
                // returned, so callers must handle null.
                return null;
            }
            // Locking asked for but permission missing gives the lock-specific options.
            return Defaults.OptionLists.lockOptions();
        }
        // Every other state gets whatever ActionBase offers.
        return super.getOptions(context, state);
    }

    public TurnOffDisplayAction() {
        super(new ActionDefinition(248, R.string.an_accessibility_lock_screen, 40, 4, "turn_off_display", 3, R.string.pl_dim, "", 0, 1, 3, R.string.an_lock, "", 0, 1));
    }
}
