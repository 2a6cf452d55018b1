/*
 * Defines the action that relaunches the last used app, wiring its input, editor and execution
 * types into ActionBase. The base-class hooks newExecuteHelper, createEditHelper and
 * getDefaultInput each delegate to a typed factory method here. Callers therefore get a
 * LoadLastAppExecution, a LoadLastAppEdit or a new empty LoadLastAppInput. Option requests return
 * the shared permission list for this action.
 */
package com.fenvolia.taskerm.action.app;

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

public final class LoadLastAppAction extends ActionBase {
    private final int code = 5216;

    @Override
    public ActionExecuteResult newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        return createExecution(service, action, taskVars);
    }

    @Override
    public ActionEditHelper createEditHelper(HasArgsEdit edit) {
        // The cast requires the edit passed in to be an ActionEdit; any other HasArgsEdit throws
        // ClassCastException.
        return createHelperEdit((ActionEdit) edit);
    }

    @Override
    public String[] getOptions(Context context, Object obj) {
        // The untyped input is cast to LoadLastAppInput, so a non-null input of another type
        // throws ClassCastException before the permissions are read.
        return getPermissions(context, (LoadLastAppInput) obj);
    }

    @Override
    public Object getDefaultInput() {
        return createInput();
    }

    public LoadLastAppInput createInput() {
        return new LoadLastAppInput();
    }

    /**
     * All three arguments must be non-null; each check throws before the execution is built.
     */
    public LoadLastAppExecution createExecution(ExecuteService executeService, ActionContext actionContext, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(executeService, "service");
        Intrinsics.checkParameterIsNotNull(actionContext, "action");
        Intrinsics.checkParameterIsNotNull(bundle, "taskVars");
        return new LoadLastAppExecution(executeService, actionContext, bundle, this);
    }

    @Override
    public Integer getCode() {
        return Integer.valueOf(code);
    }

    public LoadLastAppEdit createHelperEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new LoadLastAppEdit(actionEdit, this);
    }

    public LoadLastAppAction() {
        super(new ActionDefinition(22, R.string.an_load_last_app, 15, 0, "load_last_app"));
    }

    public String[] getPermissions(Context context, LoadLastAppInput loadLastAppInput) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return Defaults.OptionLists.getLoadLastAppPermissions();
    }
}
