// Stand-in for Play services' silent sign-in call (shortened name c.j.a.b.b.a.g.d.i_2): the account saved on the device, else sign-in required (4).
package c.j.a.b.b.a.g.d;

import android.content.Context;

import c.j.a.b.b.a.g.c_2;
import c.j.a.b.e.j.n.d_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class i_2 extends d_2<c_2> {
    private final Context context;

    public i_2(GoogleApiClient client, Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    @Override
    protected c_2 execute() {
        GoogleSignInAccount account = p.a(context).b();
        return account != null && !account.E() ? new c_2(account, Status.f) : new c_2(null, new Status(4));
    }
}
