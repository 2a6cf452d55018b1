/*
 * Registers the Google Drive listing step with the host. The constructor supplies a six-arg
 * definition and getDefaultInput the starting input. createEdit builds the editor that shows the
 * remote folder or query arg to match the chosen type, and newExecuteHelper builds the runner from
 * the service, the action context and the task variables. getActionArray gives choice lists for
 * the type arg 2 and the files-or-folders arg 3 only.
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

public final class GoogleDriveListAction extends ActionBase<GoogleDriveListInput, GoogleDriveListActivityEdit, GoogleDriveListRunner> {
    public GoogleDriveListAction() {
        super(new ActionDefinition(
            324,
            selvevio.yamus.autoplay.R.string.an_google_drive_list,
            51,
            4,
            "google_drive_list",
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
            0,
            selvevio.yamus.autoplay.R.string.pl_files_or_folders,
            "",
            0,
            1,
            1,
            selvevio.yamus.autoplay.R.string.pl_remote_folder,
            "t:1:?",
            0,
            1,
            1,
            selvevio.yamus.autoplay.R.string.pl_query,
            "t:1",
            0,
            1));
    }

    @Override
    public GoogleDriveListInput getDefaultInput() {
        return new GoogleDriveListInput(null, null, null, null, null, null, 63, null);
    }

    @Override
    public GoogleDriveListRunner newExecuteHelper(ExecuteService service, ActionContext action, Bundle taskVars) {
        // Null arguments fail here with an exception naming the parameter, before any runner
        // exists.
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(taskVars, "taskVars");
        return new GoogleDriveListRunner(service, action, taskVars, this);
    }

    @Override
    public Integer getCode() {
        return 5149;
    }

    public GoogleDriveListActivityEdit createEdit(ActionEdit actionEdit) {
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        return new GoogleDriveListActivityEdit(actionEdit, this);
    }

    @Override
    public Integer getActionArray(Resources res, int index, ActionInfo context) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        int sources;
        // Example: index 2 yields the list-type sources, index 3 the files-or-folders sources, and
        // index 4 falls to the default -1.
        switch(index) {
        case 2:
            sources = selvevio.yamus.autoplay.R.array.google_drive_list_type_sources;
            break;
        case 3:
            sources = selvevio.yamus.autoplay.R.array.google_drive_files_or_folders_sources;
            break;
        default:
            // no selectable sources for this arg
            sources = -1;
        }

        return sources;
    }
}
