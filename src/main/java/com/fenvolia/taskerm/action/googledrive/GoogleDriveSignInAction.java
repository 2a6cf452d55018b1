/*
 * Registers the Google Drive sign-in step with the host. The constructor supplies its definition
 * and getDefaultInput the starting input. createEdit builds an editor whose only button picks an
 * account, and newExecuteHelper builds the runner that carries the step out, from the service, the
 * action context and the task variables.
 */
package com.fenvolia.taskerm.action.googledrive;

import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;

import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sign-in action with three args: output variables 0, account 1, full access 2. There is no
 * getActionArray here, so no arg offers a list.
 */
public final class GoogleDriveSignInAction extends ActionBase<GoogleDriveSignInInput, GoogleDriveSignInActivityEdit, GoogleDriveSignInRunner> {
    public GoogleDriveSignInAction() {
        super(new ActionDefinition(
            327,
            selvevio.yamus.autoplay.R.string.an_google_drive_sign_in,
            51,
            4,
            "google_drive_sign_in",
            5,
            selvevio.yamus.autoplay.R.string.pl_output_variables,
            "",
            1,
            0,
            1,
            selvevio.yamus.autoplay.R.string.pl_google_drive_account,
            "t:1:?",
            0,
            0,
            3,
            selvevio.yamus.autoplay.R.string.pl_full_access,
            "",
            0,
            1));
    }

    @Override
    public GoogleDriveSignInInput getDefaultInput() {
        return new GoogleDriveSignInInput(null, null, null, 7, null);
    }

    @Override
    public GoogleDriveSignInRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        // Each check throws with the parameter's name if it is null, so the runner is never built
        // from a null argument.
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        return new GoogleDriveSignInRunner(service, action, taskVars, this);
    }

    @Override
    public Integer getCode() {
        // Returns 5153, while the other Drive actions shown return 5149.
        return 5153;
    }

    public GoogleDriveSignInActivityEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new GoogleDriveSignInActivityEdit(actionEdit, this);
    }
}
