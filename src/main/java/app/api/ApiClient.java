package app.api;

import com.google.gson.Gson;

import app.ServiceFactory;
import app.api2.AuthApi;
import app.api2.InitApi;
import app.api2.ServerApi;

import h.v;
import h.y;

import java.util.List;
import java.util.concurrent.TimeUnit;

import k.e0;
import k.i0;

/**
 * API Client
 * Provides single instance for inits
 */
public class ApiClient {

    public static ApiClient instance;

    public AuthApi userApi;
    public InitApi packageApi;
    public ServerApi serverApi;
    public y httpClient;

    public static ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }


    /**
     * Builds a new HTTP client and new API services for the environment. Calling it again replaces
     * all of them.
     */
    public void init(Environment environment) {
        ServiceFactory adapter = new ServiceFactory();
        adapter.createAdapter();
        adapter.okBuilder.a(new AuthInterceptor());

        y.b_2 builder = adapter.okBuilder;

        builder.y_2 = h.m0.c_2.a("timeout", 15, TimeUnit.SECONDS);
        builder.z = h.m0.c_2.a("timeout", 60, TimeUnit.SECONDS);
        builder.A = h.m0.c_2.a("timeout", 60, TimeUnit.SECONDS);
        builder.w = true;
        builder.s = new h.j_2(5, 60, TimeUnit.SECONDS);

        // Only staging assigns TrustAllHostnameVerifier here; production keeps the client's
        // default.
        if (environment == Environment.STAGING) {
            TrustAllHostnameVerifier hostnameVerifier = TrustAllHostnameVerifier.INSTANCE;
            if (hostnameVerifier == null) {
                throw new NullPointerException("hostnameVerifier == null");
            }
            builder.o_2 = hostnameVerifier;
        }

        // The client is built from the settings above, and the builder taken from it then receives
        // the factory's interceptors.
        httpClient = new y(builder);
        adapter.okBuilder = httpClient.c();

        y.b_2 clientBuilder = adapter.okBuilder;
        for (v interceptor : adapter.interceptors.values()) {
            clientBuilder.a(interceptor);
        }

        e0.a_2 builder1 = adapter.retrofitBuilder;
        builder1.a(environment.baseUrl);

        y client =
                httpClient;
        i0.a(client, "client == null");
        i0.a(client, "factory == null");
        builder1.b = client;


        // Plain Gson with no custom adapters.
        Gson gson = new Gson();

        k.j0.a.a_2 converterFactory = new k.j0.a.a_2(gson);
        List<k.j_2.a_2> factories = builder1.d;
        i0.a(converterFactory, "factory == null");
        factories.add(converterFactory);

        builder1.a();

        // Services are created last, after the builder is fully configured.
        userApi = adapter.createService(AuthApi.class);
        packageApi = adapter.createService(InitApi.class);
        serverApi = adapter.createService(ServerApi.class);
    }

}
