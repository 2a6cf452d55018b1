/*
 * Exposes a Drive file's JSON metadata, plus an optional local path, as output variables under the
 * gd prefix; each getter reads one field of the JSON object with optString or optBoolean.
 */
package com.fenvolia.taskerm.action.googledrive;

import com.fenvolia.taskerm.inputoutput.TaskerOutputObject;
import com.fenvolia.taskerm.inputoutput.TaskerOutputVariable;

import org.json.JSONObject;

/**
 * A Drive file's details, and the local path where an action put it.
 */
@TaskerOutputObject(varPrefix = "gd")
public final class GoogleDriveFileOutput {
    private final JSONObject file;
    private final String localPath;

    public GoogleDriveFileOutput(JSONObject file, String localPath) {
        this.file = file;
        this.localPath = localPath;
    }

    @TaskerOutputVariable(name = "id")
    public String getId() {
        // optString returns an empty string for a missing key, so a record without an id yields an
        // empty variable rather than an exception.
        return file.optString("id");
    }

    @TaskerOutputVariable(name = "name")
    public String getName() {
        return file.optString("name");
    }

    @TaskerOutputVariable(name = "mime_type")
    public String getMimeType() {
        return file.optString("mimeType");
    }

    @TaskerOutputVariable(name = "size")
    public String getSize() {
        return file.optString("size");
    }

    @TaskerOutputVariable(name = "trashed")
    public boolean getTrashed() {
        // optBoolean gives false when the trashed key is missing.
        return file.optBoolean("trashed");
    }

    @TaskerOutputVariable(name = "web_link")
    public String getWebLink() {
        return file.optString("webViewLink");
    }

    @TaskerOutputVariable(name = "download_link")
    public String getDownloadLink() {
        return file.optString("webContentLink");
    }

    @TaskerOutputVariable(name = "local_path")
    public String getLocalPath() {
        // Null when the producing action saved nothing locally; the list, trash and upload runners
        // all pass null here.
        return localPath;
    }
}
