// Stand-in for Retrofit's Response (shortened name k.c0): wraps retrofit2.Response.
package k;

import retrofit2.Response;

public final class c0<T> {
    final Response<T> d;
    public final T b;
    public final h.h0 c;

    c0(Response<T> response) {
        d = response;
        b = response.body();
        c = response.errorBody() == null ? null : new h.h0(response.errorBody());
    }

    /** isSuccessful */
    public boolean a() {
        return d.isSuccessful();
    }
}
