// Stand-in for Play services' GoogleSignInOptions: the scopes asked for and the id-token request.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    // default sign-in
    public static final GoogleSignInOptions q = new GoogleSignInOptions(Arrays.asList("openid", "profile"), false, null);
    // e-mail scope
    public static final String m = "email";

    private final ArrayList<String> scopes;
    private final boolean idTokenRequested;
    private final String serverClientId;

    GoogleSignInOptions(Collection<String> scopes, boolean idTokenRequested, String serverClientId) {
        this.scopes = new ArrayList<>(scopes);
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    // the account asked for by name: this app never names one
    public Account u() {
        return null;
    }

    public ArrayList<String> x() {
        return scopes;
    }

    public String y() {
        return serverClientId;
    }

    public boolean A() {
        return idTokenRequested;
    }

    // forced refresh-token code: never asked for
    public boolean B() {
        return false;
    }

    public static class a_2 {
        public Set<String> a;
        public boolean d;
        public String e;

        public a_2(GoogleSignInOptions options) {
            a = new HashSet<>(options.scopes);
            d = options.idTokenRequested;
            e = options.serverClientId;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(a, d, e);
        }
    }
}
