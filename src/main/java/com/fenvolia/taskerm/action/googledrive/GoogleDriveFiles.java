package com.fenvolia.taskerm.action.googledrive;

import android.content.Context;

import com.fenvolia.taskerm.google.drive.GoogleDrive;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONException;

import java.io.IOException;

/**
 * A Drive file given by id, or by its folder's path and its name.
 */
final class GoogleDriveFiles {
    static String find(Context context, GoogleSignInAccount account, GoogleDriveDownloadType type, String id, String folder, String name) throws IOException, JSONException {
        if (type == GoogleDriveDownloadType.FileId) {
            return id == null || id.isEmpty() ? null : id;
        }
        return GoogleDrive.INSTANCE.findPath(context, account, (folder == null ? "" : folder) + "/" + (name == null ? "" : name));
    }
}
