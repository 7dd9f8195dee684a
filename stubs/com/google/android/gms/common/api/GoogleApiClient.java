// Stand-in for Play services' GoogleApiClient: with no service to queue for, each call runs at once.
package com.google.android.gms.common.api;

import c.j.a.b.e.j.n.d_2;

public class GoogleApiClient {

    // enqueue
    public <T extends d_2<?>> T a(T call) {
        return b(call);
    }

    // execute
    public <T extends d_2<?>> T b(T call) {
        call.run();
        return call;
    }
}
