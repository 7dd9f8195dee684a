// Stand-in for Play services' GoogleSignInClient (shortened name c.j.a.b.b.a.g.b_2): what the written-out sign-in code reads.
package c.j.a.b.b.a.g;

import android.content.Context;

import c.j.a.b.e.m.s;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

public class b_2 {
    // result converter: the account of a sign-in result
    public static final a_2 j = new a_2();

    public final Context a;
    public final GoogleSignInOptions c_4;
    public final GoogleApiClient g = new GoogleApiClient();
    // 1 Play services, 2 fallback sign-in, 3 none (see i_2.a); a test may change it
    public int mode = 1;

    public b_2(Context context, GoogleSignInOptions options) {
        a = context.getApplicationContext();
        c_4 = options;
    }

    public int c() {
        return mode;
    }

    public static class a_2 implements s.a_2<c_2, GoogleSignInAccount> {
        @Override
        public GoogleSignInAccount a(c_2 result) {
            return result.c;
        }
    }
}
