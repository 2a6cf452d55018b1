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
        return find(context, account, type, id, folder, name, false);
    }

    /**
     * With trashed, a file given by path is one in the trash.
     */
    static String find(Context context, GoogleSignInAccount account, GoogleDriveDownloadType type, String id, String folder, String name, boolean trashed) throws IOException, JSONException {
        if (type == GoogleDriveDownloadType.FileId) {
            return id == null || id.isEmpty() ? null : id;
        }
        return GoogleDrive.INSTANCE.findPath(context, account, (folder == null ? "" : folder) + "/" + (name == null ? "" : name), trashed);
    }
}
