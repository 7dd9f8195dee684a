// Stand-in for Play services' GoogleSignInAccount: the account a user picks (e-mail, id token, name).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String idToken;
    private final String displayName;
    // E(): a saved account whose sign-in has expired is not reused silently
    public boolean expired;

    public GoogleSignInAccount(String email, String idToken, String displayName) {
        this.email = email;
        this.idToken = idToken;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean E() {
        return expired;
    }
}
