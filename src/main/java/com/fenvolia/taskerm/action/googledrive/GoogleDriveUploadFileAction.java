/*
 * Registers the Google Drive upload step with the host. The constructor supplies an eight-arg
 * definition and getDefaultInput the starting input. createEdit builds the upload editor, and
 * newExecuteHelper builds the runner from the service, the action context and the task variables.
 * No getActionArray is defined here.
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
 * Upload action. Its arg indices are output variables 0, account 1, data or file 2, remote file
 * name 3, remote folder 4, content description 5, overwrite if exists 6, publicly share file 7.
 * There is no getActionArray here, so no arg offers a list.
 */
public final class GoogleDriveUploadFileAction extends ActionBase<GoogleDriveUploadInput, GoogleDriveUploadEdit, GoogleDriveUploadRunner> {
    public GoogleDriveUploadFileAction() {
        super(new ActionDefinition(
            321,
            selvevio.yamus.autoplay.R.string.an_google_drive_upload_file,
            51,
            4,
            "google_drive_upload_file",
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
            1,
            selvevio.yamus.autoplay.R.string.pl_data_or_file,
            "t:3",
            0,
            1,
            1,
            selvevio.yamus.autoplay.R.string.pl_remote_file_name,
            "t:1:?",
            0,
            1,
            1,
            selvevio.yamus.autoplay.R.string.pl_remote_folder,
            "t:1:?",
            0,
            1,
            1,
            selvevio.yamus.autoplay.R.string.pl_content_description,
            "t:1:?",
            0,
            1,
            3,
            selvevio.yamus.autoplay.R.string.pl_overwrite_if_exists,
            "",
            0,
            0,
            3,
            selvevio.yamus.autoplay.R.string.pl_publicly_share_file,
            "",
            0,
            0));
    }

    @Override
    public GoogleDriveUploadInput getDefaultInput() {
        return new GoogleDriveUploadInput(null, null, null, null, null, null, null, null, 255, null);
    }

    @Override
    public GoogleDriveUploadRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        // Each check throws at once, naming the parameter, if it is null, so the upload runner
        // never gets a null service, context or variable bundle.
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        return new GoogleDriveUploadRunner(service, action, taskVars, this);
    }

    @Override
    public Integer getCode() {
        return 5149;
    }

    public GoogleDriveUploadEdit createEdit(ActionEdit actionEdit) {
        // Binds the new editor to this action instance so that it works from this definition.
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new GoogleDriveUploadEdit(actionEdit, this);
    }
}
