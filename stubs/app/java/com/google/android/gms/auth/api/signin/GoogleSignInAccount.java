package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's account (a sign-in service this project doesn't rebuild): the
 * account's e-mail and the token that signs its requests.
 */
public final class GoogleSignInAccount {
    private final String email;
    private final String token;

    GoogleSignInAccount(String email, String token) {
        this.email = email;
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The bearer token for the account's requests.
     */
    public String getIdToken() {
        return token;
    }
}
