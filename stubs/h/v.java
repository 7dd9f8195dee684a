// Stand-in for OkHttp's Interceptor (shortened name h.v): an okhttp3.Interceptor that adapts to a(chain).
package h;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface v extends Interceptor {
    g0 a(a_2 chain);

    @Override
    default Response intercept(Chain chain) throws IOException {
        return a(new h.m0.f.f_2(chain)).a;
    }

    /** The chain handed to a(chain); its implementation is h.m0.f.f_2. */
    interface a_2 {
    }
}
