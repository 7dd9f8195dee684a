// Stand-in for Play services' GoogleSignInAccount: the account a user picks (e-mail, id token).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String idToken;
    // E(): a saved account whose sign-in has expired is not reused silently
    public boolean expired;

    public GoogleSignInAccount(String email, String idToken) {
        this.email = email;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public boolean E() {
        return expired;
    }
}
