/*
 * Declares the poke-display action on ActionBase with code 5147 and no minimum SDK override. It
 * supplies the default PokeDisplayState, a PokeDisplayEdit editor and a PokeDisplayRunner that
 * receives the task variables bundle; the editor override casts its argument to ActionEdit before
 * delegating.
 */
package com.fenvolia.taskerm.action.display;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.HasArgsEdit;
import selvevio.yamus.autoplay.R;

import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.ActionEditHelper;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;

import kotlin.jvm.internal.Intrinsics;

public final class PokeDisplayAction
extends ActionBase {
    private final int actionCode = 5147;

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        return this.newRunner(executeService, actionContext, bundle);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        // Throws ClassCastException if the edit object is not an ActionEdit.
        return this.createEditor((ActionEdit)edit);
    }

    @Override
    public Object getDefaultInput() {
        return this.createDefaultState();
    }

    public PokeDisplayState createDefaultState() {
        return new PokeDisplayState(null, 1, null);
    }

    public PokeDisplayEdit createEditor(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new PokeDisplayEdit(actionEdit, this);
    }

    public PokeDisplayRunner newRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(executeService, "service");
        Intrinsics.checkParameterIsNotNull(actionContext, "action");
        Intrinsics.checkParameterIsNotNull(bundle, "taskVars");
        // All three arguments must be non-null; the bundle and this action go to the runner along
        // with the service and action context.
        return new PokeDisplayRunner(executeService, actionContext, bundle, this);
    }

    @Override
    public Integer getCode() {
        return this.actionCode;
    }

    public PokeDisplayAction() {
        super(new ActionDefinition(806, R.string.an_poke_display, 40, 0, "poke_display", 0, R.string.pl_time_block_screen_ms, "100:999:500", 0, 1));
    }
}
