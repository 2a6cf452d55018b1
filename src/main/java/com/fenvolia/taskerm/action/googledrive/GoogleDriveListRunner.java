/*
 * Runs the Google Drive list action: it builds a Drive search query either from the user's own
 * query or from a folder path resolved to an id, narrows it to files or folders, runs it through
 * GoogleDrive.list, and wraps each result in a GoogleDriveFileOutput with no local path.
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

import java.util.List;

/**
 * Lists a folder's children, or what a Drive query finds, keeping files, folders or both.
 */
public final class GoogleDriveListRunner extends ActionExecuteResult<GoogleDriveListInput> {
    public GoogleDriveListRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<GoogleDriveListInput, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(GoogleDriveListInput input) throws Exception {
        GoogleDrive drive = GoogleDrive.INSTANCE;
        GoogleSignInAccount account = drive.account(getService(), input.getAccount());
        String query;
        if (input.getType() == GoogleDriveListType.Query) {
            // A null query becomes empty, so with no kind filter the list call gets an empty
            // query.
            query = input.getQuery() == null ? "" : input.getQuery();
        } else {
            String folder = input.getRemoteFolder() == null ? "" : input.getRemoteFolder();
            // The folder path is resolved to an id first; a path that resolves to nothing ends the
            // action with an error naming that path.
            String id = drive.findPath(getService(), account, folder);
            if (id == null) {
                return new ErrorResult("No folder " + folder);
            }
            // Matches only direct children of that folder that are not in the trash.
            query = "'" + id + "' in parents and trashed = false";
        }
        // A null or 2 keeps both kinds; 1 keeps only folders and 0 only non-folders. For example
        // kind 0 on a folder query appends " and mimeType != " and the folder type, while on an
        // empty user query the clause stands alone without the leading "and".
        int kind = input.getFilesOrFolders() == null ? 2 : input.getFilesOrFolders();
        if (kind != 2) {
            query += (query.isEmpty() ? "" : " and ") + "mimeType " + (kind == 1 ? "=" : "!=") + " '" + GoogleDrive.FOLDER + "'";
        }
        List<JSONObject> files = drive.list(getService(), account, query);
        GoogleDriveFileOutput[] outputs = new GoogleDriveFileOutput[files.size()];
        for (int i = 0; i < outputs.length; i++) {
            // Each result gets a null local path, since nothing is downloaded.
            outputs[i] = new GoogleDriveFileOutput(files.get(i), null);
        }
        return ResultFactory.success(outputs);
    }
}
