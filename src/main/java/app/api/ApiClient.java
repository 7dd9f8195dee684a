/*
 * Builds the process-wide HTTP stack on each init call: an OkHttp client with AuthInterceptor,
 * fixed timeouts and a connection pool, then a Retrofit builder pointed at the environment's base
 * URL with a Gson converter. The three API interfaces are created through ServiceFactory and kept
 * in public fields, which the service classes read through getInstance. init must run before any
 * service call, because until then those fields are null.
 */
package app.api;

import com.google.gson.Gson;

import app.ServiceFactory;
import app.api2.AuthApi;
import app.api2.InitApi;
import app.api2.ServerApi;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API Client
 * Provides single instance for inits
 */
public class ApiClient {

    public static ApiClient instance;

    public AuthApi userApi;
    public InitApi packageApi;
    public ServerApi serverApi;
    public OkHttpClient httpClient;

    /**
     * Creates the singleton lazily and without locking; the first caller creates it.
     */
    public static ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }


    public void init(Environment environment) {
        ServiceFactory adapter = new ServiceFactory();
        adapter.createAdapter();
        // Added before build, so the client handed to Retrofit sends every request through
        // AuthInterceptor.
        adapter.okBuilder.addInterceptor(new AuthInterceptor());

        OkHttpClient.Builder builder = adapter.okBuilder;

        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Keeps up to 5 idle connections, and drops each one after 60 seconds of idleness.
        builder.connectionPool(new ConnectionPool(5, 60, TimeUnit.SECONDS));

        if (environment == Environment.STAGING) {
            builder.hostnameVerifier(TrustAllHostnameVerifier.INSTANCE);
        }

        httpClient = builder.build();
        adapter.okBuilder = httpClient.newBuilder();

        OkHttpClient.Builder clientBuilder = adapter.okBuilder;
        for (Interceptor interceptor : adapter.interceptors.values()) {
            clientBuilder.addInterceptor(interceptor);
        }

        Retrofit.Builder retrofitBuilder = adapter.retrofitBuilder;
        retrofitBuilder.baseUrl(environment.baseUrl);

        retrofitBuilder.client(httpClient);


        Gson gson = new Gson();

        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

        retrofitBuilder.build();

        // The services are created from the adapter only after its Retrofit builder has the base
        // URL, client and converter set above.
        userApi = adapter.createService(AuthApi.class);
        packageApi = adapter.createService(InitApi.class);
        serverApi = adapter.createService(ServerApi.class);
    }

}
