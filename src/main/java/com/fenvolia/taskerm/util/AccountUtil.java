package com.fenvolia.taskerm.util;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import selvevio.yamus.autoplay.Settings;

public final class AccountUtil {
    private static final String DRIVE_SCOPE = "drive.file";

    /**
     * Signs in for Drive access and keeps the account for backups; when no account can be had,
     * calls onDenied (on the calling thread).
     */
    public static void requestDriveAccess(Activity activity, Function0<Unit> onDenied) {
        GoogleSignInAccount account = GoogleSignIn.signIn(activity, DRIVE_SCOPE);
        if (account == null) {
            onDenied.invoke();
        } else {
            Settings.setGoogleDriveAccount(activity, account.getEmail());
        }
    }
}
