/*
 * Runs the Google Drive download: it resolves the account, turns the input into a Drive file id
 * through GoogleDriveFiles.find, resolves the local target, downloads, and reports the file. Data
 * flows from GoogleDriveDownloadInput through GoogleDrive.INSTANCE into a GoogleDriveFileOutput
 * carrying the final local path.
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
import com.fenvolia.taskerm.util.StreamUtil;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;

import java.io.File;

/**
 * Downloads a file, given by id or by path, to the local path.
 */
public final class GoogleDriveDownloadRunner extends ActionExecuteResult<GoogleDriveDownloadInput> {
    public GoogleDriveDownloadRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<GoogleDriveDownloadInput, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(GoogleDriveDownloadInput input) throws Exception {
        GoogleDrive drive = GoogleDrive.INSTANCE;
        GoogleSignInAccount account = drive.account(getService(), input.getAccount());
        // With FileId the id is used as given, an empty one counting as none; with RemotePath
        // Drive is searched for folder/name outside the trash.
        String id = GoogleDriveFiles.find(getService(), account, input.getDownloadType(), input.getFileId(), input.getRemoteFolder(), input.getRemoteFileName());
        if (id == null) {
            return new ErrorResult("No such file on Google Drive");
        }
        String local = input.getLocalPath();
        // A document path goes to the download untouched; any other path is resolved through
        // getSDPath against the action's owner, and a null result ends the action with an error.
        if (!StreamUtil.isDocument(local)) {
            File file = getService().getSDPath(local, getAction().getOwner(), false, true, false);
            if (file == null) {
                return new ErrorResult("No local path");
            }
            local = file.getPath();
        }
        drive.download(getService(), account, id, local);
        // The file's metadata is fetched again by id after the download, so the output pairs
        // Drive's record with the resolved local path.
        return ResultFactory.success(new GoogleDriveFileOutput(drive.get(getService(), account, id), local));
    }
}
