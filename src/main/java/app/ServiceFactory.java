package app;

import h.v;
import h.y;

import java.util.LinkedHashMap;
import java.util.Map;

import k.e0;

/**
 * Holds the HTTP client builder, extra interceptors and Retrofit builder that ApiClient configures,
 * and makes the API services from them.
 */
public class ServiceFactory {
    public y.b_2 okBuilder;
    public Map<String, v> interceptors = new LinkedHashMap<>();
    public e0.a_2 retrofitBuilder;

    public void createAdapter() {
        okBuilder = new y.b_2();
        retrofitBuilder = new e0.a_2();
    }

    /**
     * Builds Retrofit from the builder as it is now, so the builder must be fully configured.
     */
    public <S> S createService(Class<S> serviceClass) {
        return retrofitBuilder.a().a(serviceClass);
    }
}
