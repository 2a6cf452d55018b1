/*
 * Runs the load-last-app action inside the execute call. It asks ContextUtils for the last app's
 * component through the service, launches that app by package name and reports success. When no
 * component or package is found, it returns an error result instead. The result code is fixed at
 * -1.
 */
package com.fenvolia.taskerm.action.app;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.ComponentName;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ResultFactory;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.SuccessResult;
import com.fenvolia.taskerm.util.ContextUtils;

public final class LoadLastAppExecution extends ActionExecuteResult<LoadLastAppInput> {
    private final int code = -1;

    @Override
    protected int getResultCode() {
        return this.code;
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public ActionResult execute(LoadLastAppInput input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        ComponentName lastApp = ContextUtils.getLastApp(getService());
        // Both null checks fall through to the same error, so a missing component and a component
        // without a package name look alike to the caller.
        if (lastApp != null) {
            String packageName = lastApp.getPackageName();
            if (packageName != null) {
                ContextUtils.launchApp(getService(), packageName);
                return new SuccessResult();
            }
        }
        return ResultFactory.error("Couldn't find a last app to launch");
    }

    public LoadLastAppExecution(ExecuteService executeService, ActionContext actionContext, Bundle bundle, ActionBase<LoadLastAppInput, ?, ?> actionBase) {
        super(executeService, actionContext, bundle, actionBase);
        Intrinsics.checkParameterIsNotNull(executeService, "service");
        Intrinsics.checkParameterIsNotNull(actionContext, "action");
        Intrinsics.checkParameterIsNotNull(bundle, "taskVars");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }
}
