/*
 * Drives the trash action's editor: argument 1's button signs in and stores the account's email,
 * and the download type chosen decides which of arguments 4 to 6 show, with those refreshed
 * whenever any argument changes.
 */
package com.fenvolia.taskerm.action.googledrive;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;

import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.google.drive.GoogleDrive;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;
import com.fenvolia.taskerm.util.ListUtilsKt;

/**
 * Like Google Drive Download's edit, one argument on: the account comes from a sign-in, and the
 * file's id or path shows as its type asks.
 */
public final class GoogleDriveTrashEdit extends ActionEditHelper<GoogleDriveTrashInput> {
    public GoogleDriveTrashEdit(ActionEdit actionEdit, ActionBase<GoogleDriveTrashInput, ?, ?> actionBase) {
        super(actionEdit, actionBase);
    }

    @Override
    public boolean hasButton(int argIndex) {
        // Only the account argument gets a button.
        return argIndex == 1;
    }

    @Override
    public void onButtonClicked(ActionArgs<ActionContext> args, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, GoogleDriveTrashInput input) {
        // Once the sign-in succeeds, the account's email is written into argument 1.
        subscribe(GoogleDrive.Companion.signIn$default(GoogleDrive.INSTANCE, getActionEdit(), false, 2, null), account -> getActionEdit().setArg(1, account.getEmail()));
    }

    @Override
    public boolean isArgHidden(int argIndex) {
        GoogleDriveDownloadType type = getInput().getDownloadType();
        // Argument 4, the file id, shows only for FileId, and arguments 5 and 6, folder and name,
        // only for RemotePath; every other argument stays visible. With type 1, RemotePath,
        // argument 4 is hidden and 5 and 6 show.
        return argIndex == 4 ? type != GoogleDriveDownloadType.FileId : ListUtilsKt.contains(argIndex, 5, 6) && type != GoogleDriveDownloadType.RemotePath;
    }

    @Override
    public void onArgValueChanged(int arg, int position) {
        // All three type-dependent arguments are refreshed on any change, so their visibility
        // follows the type selected.
        getActionEdit().refreshArgs(4, 5, 6);
    }
}
