// Stand-in for OkHttp's RealInterceptorChain (shortened name h.m0.f.f_2): wraps an okhttp3 chain.
package h.m0.f;

import java.io.IOException;

import h.b0;
import h.g0;
import h.v;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;

public final class f_2 implements v.a_2 {
    public final b0 f;
    public final Interceptor.Chain b;
    public final Call c_4;
    public final Connection d;

    public f_2(Interceptor.Chain chain) {
        b = chain;
        f = new b0(chain.request());
        c_4 = chain.call();
        d = chain.connection();
    }

    /**
     * Proceeds with the request down the given chain. An IOException is rethrown unchanged (callers
     * declare no throws), so OkHttp and Retrofit still see it as an IOException.
     */
    public g0 a(b0 request, Interceptor.Chain chain, Call call, Connection connection) {
        try {
            return new g0(chain.proceed(request.a));
        } catch (IOException e) {
            throw f_2.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> E sneaky(Throwable e) throws E {
        throw (E) e;
    }
}
