/*
 * Drives the sign-in editor. The one button, on the account arg 1, starts Google sign-in and
 * writes the chosen account's email into that arg. There is no hide or refresh logic, so the args
 * stay visible whatever their values.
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

public final class GoogleDriveSignInActivityEdit extends ActionEditHelper<GoogleDriveSignInInput> {
    @Override
    public boolean hasButton(int argIndex) {
        // Only arg 1 has a button; the full access arg 2 has none.
        return ListUtilsKt.contains(argIndex, 1);
    }

    @Override
    public void onButtonClicked(ActionArgs<ActionContext> args, HelperActivityActionEdit<?, ?, ?, ?, ?> helperActivityActionEdit, GoogleDriveSignInInput input) {
        Intrinsics.checkParameterIsNotNull(args, "args");
        Intrinsics.checkParameterIsNotNull(helperActivityActionEdit, "helperActivityActionEdit");
        Intrinsics.checkParameterIsNotNull(input, "input");
        // A click reported for any other index does nothing.
        if (args.getIndex() == 1) {
            // let the user pick a Google account and put it in the account arg
            this.subscribe(GoogleDrive.Companion.signIn$default(GoogleDrive.INSTANCE, this.getActionEdit(), false, 2, null), (Consumer)(new Consumer() {
                // Runs when sign-in emits an account; its email replaces the current text of arg
                // 1.
                public final void handleResult(GoogleSignInAccount it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    GoogleDriveSignInActivityEdit.this.getActionEdit().setArg(1, it.getEmail());
                }

                @Override
                public void accept(Object value) {
                    // The raw Consumer receives Object, so the value is cast; any other type would
                    // throw ClassCastException.
                    this.handleResult((GoogleSignInAccount)value);
                }
            }));
        }

    }

    public GoogleDriveSignInActivityEdit(ActionEdit actionEdit, ActionBase<GoogleDriveSignInInput, ?, ?> actionBase) {
        // super must run first in Java, so the base constructor receives the arguments before
        // these null checks.
        super(actionEdit, actionBase);
        Intrinsics.checkParameterIsNotNull(actionEdit, "actionEdit");
        Intrinsics.checkParameterIsNotNull(actionBase, "actionBase");
    }
}
