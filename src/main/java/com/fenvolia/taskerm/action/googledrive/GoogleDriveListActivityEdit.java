/*
 * Drives the listing editor. A button on the account arg 1 runs Google sign-in and stores the
 * chosen account's email in that arg. isArgHidden shows the remote folder arg 4 only for the
 * RemoteFolder list type and the query arg 5 only for Query. After every value change,
 * onArgValueChanged refreshes both args so they follow the type selection.
 */
package com.fenvolia.taskerm.action.googledrive;

import selvevio.yamus.autoplay.ActionContext;
import selvevio.yamus.autoplay.ActionEdit;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.fenvolia.taskerm.google.drive.GoogleDrive;
import com.fenvolia.taskerm.util.ListUtilsKt;
import com.fenvolia.taskerm.action.ActionBase;
import com.fenvolia.taskerm.helper.HelperActivityActionEdit;
import com.fenvolia.taskerm.helper.action.ActionArgs;
import com.fenvolia.taskerm.helper.action.ActionEditHelper;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleDriveListActivityEdit extends ActionEditHelper<GoogleDriveListInput> {
    @Override
    public boolean hasButton(int argIndex) {
        // Only the account arg 1 has a button.
        return ListUtilsKt.contains(argIndex, 1);
    }

    @Override
    public void onButtonClicked(ActionArgs<ActionContext> args, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, GoogleDriveListInput input) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        Intrinsics.checkParameterIsNotNull(helperActivityActionEdit, "helperActivityActionEdit");
        Intrinsics.checkParameterIsNotNull(input, "input");
        // A click on any other index is ignored.
        if (args.getIndex() == 1) {
            // let the user pick a Google account and put it in the account arg
            this.subscribe(GoogleDrive.Companion.signIn$default(GoogleDrive.INSTANCE, this.getActionEdit(), false, 2, null), (Consumer)(new Consumer() {
                // Runs when sign-in emits an account; its email overwrites the current value of
                // arg 1.
                public final void handleResult(GoogleSignInAccount it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    GoogleDriveListActivityEdit.this.getActionEdit().setArg(1, it.getEmail());
                }

                @Override
                public void accept(Object value) {
                    // The untyped Consumer gets Object, so the value is cast; a different type
                    // would throw ClassCastException.
                    this.handleResult((GoogleSignInAccount)value);
                }
            }));
        }
    }

    @Override
    public boolean isArgHidden(int argIndex) {
        boolean result = false;
        // Only the remote folder arg 4 and the query arg 5 can ever be hidden.
        if (!ListUtilsKt.contains(argIndex, 4, 5)) {
            return result;
        } else {
            GoogleDriveListInput input = this.getInput();
            // Example: type Query hides arg 4 and shows arg 5, and RemoteFolder does the reverse.
            // Any other type value hides both.
            if (ListUtilsKt.contains(argIndex, 4)) {
                if (input.getType() != GoogleDriveListType.RemoteFolder) {
                    result = true;
                }

                return result;
            } else if (argIndex == 5) {
                if (input.getType() != GoogleDriveListType.Query) {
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
        // The base class handles the change first. Then args 4 and 5 are redrawn on every change,
        // not only type changes.
        super.onArgValueChanged(arg, oldValue);
        this.getActionEdit().refreshArgs(new int[]{4, 5});
    }

    public GoogleDriveListActivityEdit(ActionEdit actionEdit, ActionBase<GoogleDriveListInput, ?, ?> actionBase) {
        // Java forces super first, so these checks run after the base constructor already holds
        // the arguments.
        super(actionEdit, actionBase);
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }
}
