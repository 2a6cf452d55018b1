/*
 * Registers the Google Drive download step with the automation host. The constructor hands over a
 * fixed definition of seven args, and getDefaultInput supplies the starting input. createEdit
 * builds the editor that picks values and shows or hides args, while newExecuteHelper builds the
 * runner from the host service, the action context and the task variables. getActionArray feeds
 * the list of download-type choices to the editor.
 */
package com.fenvolia.taskerm.action.googledrive;

import selvevio.yamus.autoplay.ActionEdit;
import selvevio.yamus.autoplay.ExecuteService;
import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionDefinition;
import selvevio.yamus.autoplay.ActionInfo;

import android.content.res.Resources;
import android.os.Bundle;

import com.fenvolia.taskerm.action.ActionBase;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleDriveDownloadAction extends ActionBase<GoogleDriveDownloadInput, GoogleDriveDownloadActivityEdit, GoogleDriveDownloadRunner> {
    public GoogleDriveDownloadAction() {
        // The definition opens with the action's own values and its key, then gives five values
        // per arg: a leading number, the label, a spec string and two more numbers. The args are
        // output variables 0, account 1, type 2, file id 3, remote folder 4, remote file name 5
        // and local path 6, matching the indices the editor uses.
        super(new ActionDefinition(
            326,
            selvevio.yamus.autoplay.R.string.an_google_drive_download,
            51,
            4,
            "google_drive_download",
            5,
            selvevio.yamus.autoplay.R.string.pl_output_variables,
            "",
            1,
            0,
            1,
            selvevio.yamus.autoplay.R.string.pl_google_drive_account,
            "t:1",
            0,
            0,
            0,
            selvevio.yamus.autoplay.R.string.pl_type,
            "",
            0,
            1,
            1,
            selvevio.yamus.autoplay.R.string.pl_file_id,
            "t:1",
            0,
            0,
            1,
            selvevio.yamus.autoplay.R.string.pl_remote_folder,
            "t:1",
            0,
            1,
            1,
            selvevio.yamus.autoplay.R.string.pl_remote_file_name,
            "t:1:?",
            0,
            1,
            1,
            selvevio.yamus.autoplay.R.string.pl_local_path,
            "t:1",
            0,
            1));
    }

    @Override
    public GoogleDriveDownloadInput getDefaultInput() {
        return new GoogleDriveDownloadInput(null, null, null, null, null, null, null, 127, null);
    }

    @Override
    public GoogleDriveDownloadRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        // Each check throws at once, naming the parameter, if the host passes null, so the runner
        // is never built with a null argument.
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        return new GoogleDriveDownloadRunner(service, action, taskVars, this);
    }

    @Override
    public Integer getCode() {
        return 5149;
    }

    public GoogleDriveDownloadActivityEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new GoogleDriveDownloadActivityEdit(actionEdit, this);
    }

    @Override
    public Integer getActionArray(Resources res, int index, ActionInfo context) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Returns the download-type sources whatever index is asked for, so any arg that asks for
        // a list gets this one.
        return selvevio.yamus.autoplay.R.array.google_drive_download_type_sources;
    }
}
