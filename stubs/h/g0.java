// Stand-in for OkHttp's Response (shortened name h.g0): wraps okhttp3.Response.
package h;

import okhttp3.Response;

public final class g0 {
    public final Response a;

    public g0(Response response) {
        a = response;
    }
}
