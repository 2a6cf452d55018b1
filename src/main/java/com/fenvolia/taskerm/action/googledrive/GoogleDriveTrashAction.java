/*
 * Registers the Google Drive trash step with the host. The constructor supplies an eight-arg
 * definition and getDefaultInput the starting input. createEdit builds the editor, and
 * newExecuteHelper builds the runner from the service, the action context and the task variables.
 * getActionArray serves choice lists to the trash value arg 2 and the type arg 3; every other arg
 * gets -1.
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

public final class GoogleDriveTrashAction extends ActionBase<GoogleDriveTrashInput, GoogleDriveTrashEdit, GoogleDriveTrashRunner> {
    public GoogleDriveTrashAction() {
        super(new ActionDefinition(
            325,
            selvevio.yamus.autoplay.R.string.an_google_drive_trash,
            51,
            4,
            "google_drive_trash",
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
            selvevio.yamus.autoplay.R.string.pl_trash_value,
            "",
            0,
            1,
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
            selvevio.yamus.autoplay.R.string.pl_remote_name,
            "t:1",
            0,
            1));
    }

    @Override
    public GoogleDriveTrashInput getDefaultInput() {
        return new GoogleDriveTrashInput(null, null, null, null, null, null, null, null, 255, null);
    }

    @Override
    public GoogleDriveTrashRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        // Null arguments fail here, with the parameter's name, before a runner is made.
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        return new GoogleDriveTrashRunner(service, action, taskVars, this);
    }

    @Override
    public Integer getCode() {
        return 5149;
    }

    public GoogleDriveTrashEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new GoogleDriveTrashEdit(actionEdit, this);
    }

    @Override
    public Integer getActionArray(Resources res, int index, ActionInfo context) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        int sources;
        // Example: index 2 returns the trash-type sources. Index 3 reuses the download-type
        // sources, so the type arg offers the same choices as in the download action. Index 5
        // falls to -1.
        switch(index) {
        case 2:
            sources = selvevio.yamus.autoplay.R.array.google_drive_trash_type_sources;
            break;
        case 3:
            sources = selvevio.yamus.autoplay.R.array.google_drive_download_type_sources;
            break;
        default:
            // no selectable sources for this arg
            sources = -1;
        }

        return sources;
    }
}
