// Stand-in for OkHttp's client (shortened name h.y): hands on to okhttp3.OkHttpClient.
package h;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class y implements Call.Factory {
    // Calls run on daemon threads, so an idle client never keeps the process alive.
    static final Dispatcher DISPATCHER = new Dispatcher(new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60, TimeUnit.SECONDS, new SynchronousQueue<>(), r -> {
                Thread t = new Thread(r, "OkHttp Dispatcher");
                t.setDaemon(true);
                return t;
            }));

    public final OkHttpClient a;
    final b_2 settings;

    public y(b_2 builder) {
        settings = new b_2(builder);
        OkHttpClient.Builder real = new OkHttpClient.Builder()
                .dispatcher(DISPATCHER)
                .connectTimeout(builder.y_2, TimeUnit.MILLISECONDS)
                .readTimeout(builder.z, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.A, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(builder.w);
        if (builder.s != null) real.connectionPool(builder.s.a);
        if (builder.o_2 != null) real.hostnameVerifier(builder.o_2);
        for (v interceptor : builder.e) real.addInterceptor(interceptor);
        a = real.build();
    }

    @Override
    public Call newCall(Request request) {
        return a.newCall(request);
    }

    /** newBuilder: a builder holding this client's settings. */
    public b_2 c() {
        return new b_2(settings);
    }

    public static final class b_2 {
        final List<v> e = new ArrayList<>();
        public HostnameVerifier o_2;
        public j_2 s;
        public boolean w = true;
        // connect, read and write timeouts in milliseconds
        public int y_2 = 10_000;
        public int z = 10_000;
        public int A = 10_000;

        public b_2() {
        }

        b_2(b_2 other) {
            e.addAll(other.e);
            o_2 = other.o_2;
            s = other.s;
            w = other.w;
            y_2 = other.y_2;
            z = other.z;
            A = other.A;
        }

        /** addInterceptor */
        public b_2 a(v interceptor) {
            e.add(interceptor);
            return this;
        }
    }
}
