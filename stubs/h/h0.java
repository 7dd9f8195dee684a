// Stand-in for OkHttp's ResponseBody (shortened name h.h0): wraps okhttp3.ResponseBody.
package h;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class h0 {
    public final ResponseBody a;

    public h0(ResponseBody body) {
        a = body;
    }

    /** string(): the body's text */
    public String n() throws IOException {
        return a.string();
    }
}
