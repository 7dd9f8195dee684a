// Stand-in for Play services' sign-out call (shortened name c.j.a.b.b.a.g.d.k_2): the store is already cleared, so it just succeeds.
package c.j.a.b.b.a.g.d;

import c.j.a.b.e.j.n.d_2;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class k_2 extends d_2<Status> {

    public k_2(GoogleApiClient client) {
    }

    @Override
    protected Status execute() {
        return Status.f;
    }
}
