/*
 * Wires the upload editor's two buttons: argument 1 signs in and takes the account's email, and
 * argument 2 opens the file picker and takes the picked path. Each result arrives later through
 * subscribe and is written back with setArg.
 */
package com.fenvolia.taskerm.action.googledrive;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.genericaction.GenericActionActivitySelectFile;
import com.fenvolia.taskerm.google.drive.GoogleDrive;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.util.ListUtilsKt;

/**
 * The account comes from a sign-in, the file to upload from the file picker.
 */
public final class GoogleDriveUploadEdit extends ActionEditHelper<GoogleDriveUploadInput> {
    public GoogleDriveUploadEdit(ActionEdit actionEdit, ActionBase<GoogleDriveUploadInput, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    @Override
    public boolean hasButton(int argIndex) {
        // Only the account and the data-or-file arguments get buttons.
        return ListUtilsKt.contains(argIndex, 1, 2);
    }

    @Override
    public void onButtonClicked(ActionArgs<ActionContext> args, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, GoogleDriveUploadInput input) {
        // Any index other than 1 reaching here is argument 2, since hasButton offers no other.
        if (args.getIndex() == 1) {
            subscribe(GoogleDrive.Companion.signIn$default(GoogleDrive.INSTANCE, getActionEdit(), false, 2, null), account -> getActionEdit().setArg(1, account.getEmail()));
        } else {
            // The picked path fills argument 2, which the runner then reads as a local file or
            // document rather than as literal data.
            subscribe(GenericActionActivitySelectFile.Companion.selectFile$default(GenericActionActivitySelectFile.Companion, getActionEdit(), null, true, 2, null), path -> getActionEdit().setArg(2, path));
        }
    }
}
