// Stand-in for OkHttp's Request (shortened name h.b0): wraps okhttp3.Request.
package h;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class b0 {
    public final Request a;
    public final String b;
    public final RequestBody d_4;

    public b0(Request request) {
        a = request;
        b = request.method();
        d_4 = request.body();
    }

    /** newBuilder */
    public a_2 c() {
        return new a_2(a);
    }

    public static final class a_2 {
        final Request.Builder a;
        public final u.a_2 c_4;

        a_2(Request request) {
            a = request.newBuilder();
            c_4 = new u.a_2(request.headers().newBuilder());
        }

        /** method(method, body) */
        public a_2 a(String method, RequestBody body) {
            a.method(method, body);
            return this;
        }

        public b0 a() {
            return new b0(a.headers(c_4.a.build()).build());
        }
    }
}
