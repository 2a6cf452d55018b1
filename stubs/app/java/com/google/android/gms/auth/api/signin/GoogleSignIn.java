package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stand-in for Google Sign-In: signs in the account that the setting google_account names (no
 * screen, no password), and remembers the accounts signed in.
 */
public final class GoogleSignIn {
    public static final String ACCOUNT_SETTING = "google_account";
    private static final String SIGNED_IN = "google_signed_in";

    /**
     * Signs in the account of the setting; null when the setting names none.
     */
    public static GoogleSignInAccount signIn(Context context, String scope) {
        String email = PreferenceManager.getDefaultSharedPreferences(context).getString(ACCOUNT_SETTING, null);
        if (email == null || email.isEmpty()) {
            return null;
        }
        context.getSharedPreferences(SIGNED_IN, Context.MODE_PRIVATE).edit().putString(email, scope).apply();
        return account(email, scope);
    }

    /**
     * The account with this e-mail if it signed in before (the last one signed in when the e-mail
     * is empty), else null.
     */
    public static GoogleSignInAccount getSignedInAccount(Context context, String email) {
        android.content.SharedPreferences signedIn = context.getSharedPreferences(SIGNED_IN, Context.MODE_PRIVATE);
        if (email == null || email.isEmpty()) {
            email = PreferenceManager.getDefaultSharedPreferences(context).getString(ACCOUNT_SETTING, null);
        }
        String scope = email == null ? null : signedIn.getString(email, null);
        return scope == null ? null : account(email, scope);
    }

    private static GoogleSignInAccount account(String email, String scope) {
        return new GoogleSignInAccount(email, "signed-in:" + email + ":" + scope);
    }
}
