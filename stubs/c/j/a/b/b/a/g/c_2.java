// Stand-in for Play services' GoogleSignInResult (shortened name c.j.a.b.b.a.g.c_2): a status and, on success, the account.
package c.j.a.b.b.a.g;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class c_2 implements Result {
    public final Status b;
    public final GoogleSignInAccount c;

    public c_2(GoogleSignInAccount account, Status status) {
        c = account;
        b = status;
    }

    @Override
    public Status getStatus() {
        return b;
    }
}
