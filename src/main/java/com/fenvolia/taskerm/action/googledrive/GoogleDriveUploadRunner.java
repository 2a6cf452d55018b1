/*
 * Runs the Google Drive upload: it reads the content from a document, a local file or the argument
 * text itself, picks a remote name, walks the folder path creating missing folders, then reuses a
 * same-named file or creates a new one, uploads the bytes into it and shares it when asked. Every
 * Drive call goes through GoogleDrive.INSTANCE with the account resolved at the start, and the
 * order matters because each folder's id is the parent of the next lookup.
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Uploads a local file, or the data given, into a folder (made when missing), over a file of the same name when asked, and shares it when asked.
 */
public final class GoogleDriveUploadRunner extends ActionExecuteResult<GoogleDriveUploadInput> {
    public GoogleDriveUploadRunner(ExecuteService service, ActionContext action, Bundle taskVars, ActionBase<GoogleDriveUploadInput, ?, ?> actionBase) {
        super(service, action, taskVars, actionBase);
    }

    @Override
    public ActionResult execute(GoogleDriveUploadInput input) throws Exception {
        GoogleDrive drive = GoogleDrive.INSTANCE;
        GoogleSignInAccount account = drive.account(getService(), input.getAccount());
        String data = input.getDataOrFile() == null ? "" : input.getDataOrFile();
        boolean isDocument = StreamUtil.isDocument(data);
        // Only non-empty text that is not a document is tried as a local path, and getSDPath may
        // still give null.
        File local = data.isEmpty() || isDocument ? null : getService().getSDPath(data, getAction().getOwner(), false, false, false);
        boolean isFile = local != null && local.isFile();
        // Content precedence: a document first, then an existing local file, else the text's UTF-8
        // bytes, so a path that names no file is uploaded as its own text.
        byte[] content = isDocument ? StreamUtil.readDocument(getService(), data) : isFile ? Files.readAllBytes(local.toPath()) : data.getBytes(StandardCharsets.UTF_8);
        // Name precedence: the given name, else the local file's name, the document's name, or
        // data.txt for plain data.
        String name = input.getRemoteFileName() != null && !input.getRemoteFileName().isEmpty() ? input.getRemoteFileName() : isFile ? local.getName()
                : isDocument ? StreamUtil.documentName(getService(), data) : "data.txt";
        String parent = "root";
        // Splitting a//b/ gives a, an empty part and b; empty parts are skipped, so stray slashes
        // add no levels, and an empty folder path leaves the parent at root.
        for (String folder : (input.getRemoteFolder() == null ? "" : input.getRemoteFolder()).split("/")) {
            if (folder.isEmpty()) {
                continue;
            }
            List<JSONObject> found = drive.list(getService(), account, "'" + parent + "' in parents and name = '" + folder + "' and mimeType = '" + GoogleDrive.FOLDER + "' and trashed = false");
            // The first non-trashed folder of that name under the current parent is reused,
            // otherwise one is created; either way its id becomes the parent for the next part.
            parent = found.isEmpty() ? drive.create(getService(), account, new JSONObject().put("name", folder).put("mimeType", GoogleDrive.FOLDER).put("parents", new org.json.JSONArray().put(parent))).getString("id")
                    : found.get(0).getString("id");
        }
        List<JSONObject> existing = drive.list(getService(), account, "'" + parent + "' in parents and name = '" + name + "' and trashed = false");
        String id;
        // Overwrite reuses the first non-trashed file of that name in the folder and leaves its
        // metadata as it is; otherwise a new file is created, even beside one of the same name,
        // carrying the description when one is given.
        if (Boolean.TRUE.equals(input.getOverwrite()) && !existing.isEmpty()) {
            id = existing.get(0).getString("id");
        } else {
            JSONObject metadata = new JSONObject().put("name", name).put("parents", new org.json.JSONArray().put(parent));
            if (input.getDescription() != null && !input.getDescription().isEmpty()) {
                metadata.put("description", input.getDescription());
            }
            id = drive.create(getService(), account, metadata).getString("id");
        }
        // The bytes go into the chosen id in both cases, and the record returned here is what the
        // output reports.
        JSONObject file = drive.upload(getService(), account, id, content);
        if (Boolean.TRUE.equals(input.getShare())) {
            // Sharing comes after the upload, so the output keeps the record returned by upload
            // rather than one fetched after sharing.
            drive.share(getService(), account, id);
        }
        return ResultFactory.success(new GoogleDriveFileOutput(file, null));
    }
}
