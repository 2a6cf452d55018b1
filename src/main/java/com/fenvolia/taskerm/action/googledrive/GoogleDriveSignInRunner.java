/*
 * Runs the Google Drive sign-in: it refuses a named account that differs from the one stored in
 * the app's default preferences, otherwise signs in through GoogleDrive.signIn, waiting until that
 * finishes, and returns the account's email.
 */
package com.fenvolia.taskerm.action.googledrive;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ExecuteService;

import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.google.drive.GoogleDrive;
import com.fenvolia.taskerm.helper.settings.ActionExecuteResult;
import com.fenvolia.taskerm.util.ActionResult;
import com.fenvolia.taskerm.util.ErrorResult;
import com.fenvolia.taskerm.util.ResultFactory;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;

/**
 * Signs in to Google Drive and gives the account.
 */
public final class GoogleDriveSignInRunner extends ActionExecuteResult<GoogleDriveSignInInput> {
    public GoogleDriveSignInRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<GoogleDriveSignInInput, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(GoogleDriveSignInInput input) throws Exception {
        GoogleDrive drive = GoogleDrive.INSTANCE;
        // A null or empty account skips the check; a given one must equal the stored value
        // exactly, so any other email fails with "Can't sign in as" followed by that email.
        if (input.getAccount() != null && !input.getAccount().isEmpty() && !input.getAccount().equals(android.preference.PreferenceManager.getDefaultSharedPreferences(getService()).getString(com.google.android.gms.auth.api.signin.GoogleSignIn.ACCOUNT_SETTING, null))) {
            return new ErrorResult("Can't sign in as " + input.getAccount());
        }
        // blockingGet waits for the sign-in on this thread and rethrows its failure; full access
        // is asked for only when fullAccess is exactly TRUE, so null means the narrower access.
        GoogleSignInAccount account = drive.signIn(getService(), Boolean.TRUE.equals(input.getFullAccess())).blockingGet();
        return ResultFactory.success(new GoogleDriveSignInOutput(account.getEmail()));
    }
}
