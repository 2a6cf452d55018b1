/*
 * Drives the download editor. Buttons on the account arg 1 and the local path arg 6 open a Google
 * sign-in or a file picker, and the chosen value is written back into that arg. isArgHidden shows
 * the file id arg 3 only for the FileId download type, and the remote folder and file name args 4
 * and 5 only for RemotePath. onArgValueChanged asks the editor to redraw 3, 4 and 5 after every
 * change, which lets their visibility follow the type selection.
 */
package com.fenvolia.taskerm.action.googledrive;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.fenvolia.taskerm.genericaction.GenericActionActivitySelectFile;
import com.fenvolia.taskerm.google.drive.GoogleDrive;
import com.fenvolia.taskerm.util.ListUtilsKt;
import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleDriveDownloadActivityEdit extends ActionEditHelper<GoogleDriveDownloadInput> {
    @Override
    public boolean hasButton(int argIndex) {
        // Only args 1 and 6 get a button; onButtonClicked handles exactly these two indices.
        return ListUtilsKt.contains(argIndex, 1, 6);
    }

    @Override
    public void onButtonClicked(ActionArgs<ActionContext> args, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, GoogleDriveDownloadInput input) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        Intrinsics.checkParameterIsNotNull(helperActivityActionEdit, "helperActivityActionEdit");
        Intrinsics.checkParameterIsNotNull(input, "input");
        int argIndex = args.getIndex();
        // There is no default branch, so a click reported for any index other than 1 or 6 does
        // nothing.
        switch(argIndex) {
        case 1:
            // let the user pick a Google account and put it in the account arg
            this.subscribe(GoogleDrive.Companion.signIn$default(GoogleDrive.INSTANCE, this.getActionEdit(), false, 2, null), (Consumer)(new Consumer() {
                // Runs when sign-in emits an account; its email replaces whatever text arg 1 held
                // before.
                public final void handleResult(GoogleSignInAccount it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    GoogleDriveDownloadActivityEdit.this.getActionEdit().setArg(1, it.getEmail());
                }

                @Override
                public void accept(Object value) {
                    this.handleResult((GoogleSignInAccount)value);
                }
            }));
            break;
        case 6:
            // let the user pick the local file path
            this.subscribe(GenericActionActivitySelectFile.Companion.selectFile$default(GenericActionActivitySelectFile.Companion, this.getActionEdit(), null, true, 2, null), (Consumer)(new Consumer() {
                // The picked path string is written into arg 6 unchanged, replacing any typed
                // path.
                public final void handleResult(String it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    GoogleDriveDownloadActivityEdit.this.getActionEdit().setArg(6, it);
                }

                @Override
                public void accept(Object value) {
                    this.handleResult((String)value);
                }
            }));
        }

    }

    @Override
    public boolean isArgHidden(int argIndex) {
        boolean result = false;
        // Args outside 3 to 5 are never hidden, so the account, type and local path always show.
        if (!ListUtilsKt.contains(argIndex, 3, 4, 5)) {
            return result;
        } else {
            GoogleDriveDownloadInput input = this.getInput();
            // Example: with the type set to RemotePath, arg 3 returns true and is hidden, while
            // args 4 and 5 return false and show. With FileId it is the reverse.
            if (argIndex == 3) {
                if (input.getDownloadType() != GoogleDriveDownloadType.FileId) {
                    result = true;
                }

                return result;
            } else if (ListUtilsKt.contains(argIndex, 4, 5)) {
                if (input.getDownloadType() != GoogleDriveDownloadType.RemotePath) {
                    result = true;
                }

                return result;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onArgValueChanged(int arg, int oldValue) {
        // The base class handles the change first. Then args 3, 4 and 5 are refreshed whichever
        // arg changed, since any of them may switch between hidden and shown.
        super.onArgValueChanged(arg, oldValue);
        this.getActionEdit().refreshArgs(new int[]{3, 4, 5});
    }

    public GoogleDriveDownloadActivityEdit(ActionEdit actionEdit, ActionBase<GoogleDriveDownloadInput, ?, ?> actionBase) {
        // Java requires super to run first, so these null checks run only after the base
        // constructor has received the arguments.
        super(actionEdit, actionBase);
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }
}
