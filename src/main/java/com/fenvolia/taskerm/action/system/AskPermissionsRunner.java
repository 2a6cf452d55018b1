/*
 * Runs the permission-request action. It first checks whether the listed permissions are granted
 * and succeeds at once if so. Otherwise it starts the missing-permissions request flow and blocks
 * the calling thread until that flow emits, and the emitted value becomes the action's result.
 */
package com.fenvolia.taskerm.action.system;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.content.Context;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.genericaction.GenericActionActivityRequestMissingPermissions;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.Defaults;
import com.fenvolia.taskerm.util.SuccessResult;

import java.util.Arrays;

public final class AskPermissionsRunner extends ActionExecuteResult<AskPermissionsInput> {
    public AskPermissionsRunner(ExecuteService executeService, ActionContext actionContext, Bundle bundle, ActionBase<AskPermissionsInput, ?, ?> actionBase) {
        super(executeService, actionContext, bundle, actionBase);
    }

    @Override
    public ActionResult execute(AskPermissionsInput askPermissionsInput) {
        Object result;
        String[] permissions = askPermissionsInput.getPermissions();
        // The check gets a copy of the array, so nothing it does to its array can change the list
        // later sent to the request flow.
        if (new Defaults((Context) getService(), 0, Arrays.copyOf(permissions, permissions.length), 2, null).areGranted()) {
            result = new SuccessResult();
        } else {
            // blockingGet waits on the current thread. An error from the flow is thrown from here
            // rather than returned as a result.
            result = new GenericActionActivityRequestMissingPermissions(permissions).run((Context) getService()).blockingGet();
        }
        // Both branches yield an ActionResult in the success case, so the cast holds as long as
        // the request flow emits one.
        return (ActionResult) result;
    }
}
