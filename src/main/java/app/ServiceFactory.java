package app;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Holds the HTTP client builder, extra interceptors and Retrofit builder that ApiClient configures,
 * and makes the API services from them.
 */
public class ServiceFactory {
    public OkHttpClient.Builder okBuilder;
    public Map<String, Interceptor> interceptors = new LinkedHashMap<>();
    public Retrofit.Builder retrofitBuilder;

    public void createAdapter() {
        okBuilder = new OkHttpClient.Builder();
        // Callbacks run on the main thread, as Retrofit delivers them on a device.
        retrofitBuilder = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
    }

    /**
     * Builds Retrofit from the builder as it is now, so the builder must be fully configured.
     */
    public <S> S createService(Class<S> serviceClass) {
        return retrofitBuilder.build().create(serviceClass);
    }
}
