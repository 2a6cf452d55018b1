/*
 * Runs the Google Drive trash action: it finds the file by id or path, sends one metadata update
 * that sets trashed and, when given, a new name, and returns Drive's updated record with no local
 * path.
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
 * Trashes a file, given by id or by path, or takes it out of the trash, and renames it when a name is given.
 */
public final class GoogleDriveTrashRunner extends ActionExecuteResult<GoogleDriveTrashInput> {
    public GoogleDriveTrashRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<GoogleDriveTrashInput, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(GoogleDriveTrashInput input) throws Exception {
        GoogleDrive drive = GoogleDrive.INSTANCE;
        GoogleSignInAccount account = drive.account(getService(), input.getAccount());
        // Null or 0 means trash; any other value means untrash.
        boolean trash = input.getTrashValue() == null || input.getTrashValue() == 0;
        // The path lookup searches the trash only when untrashing, so a path names a trashed file
        // to restore or a live one to trash; a file id is used as given either way.
        String id = GoogleDriveFiles.find(getService(), account, input.getDownloadType(), input.getFileId(), input.getRemoteFolder(), input.getRemoteFileName(), !trash);
        if (id == null) {
            return new ErrorResult("No such file on Google Drive");
        }
        // Trashing and renaming go in one update: untrashing with the name a.txt sends trashed
        // false and name a.txt, while an empty name leaves the file's name as it is.
        JSONObject change = new JSONObject().put("trashed", trash);
        if (input.getRemoteName() != null && !input.getRemoteName().isEmpty()) {
            change.put("name", input.getRemoteName());
        }
        return ResultFactory.success(new GoogleDriveFileOutput(drive.update(getService(), account, id, change), null));
    }
}
