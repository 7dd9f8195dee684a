// Stand-in for Retrofit (shortened name k.e0): hands on to retrofit2.Retrofit.
package k;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class e0 {
    final Retrofit a;

    e0(Retrofit retrofit) {
        a = retrofit;
    }

    /** create */
    public <T> T a(Class<T> service) {
        return a.create(service);
    }

    public static final class a_2 {
        String c;
        public h.y b;
        public final List<j_2.a_2> d = new ArrayList<>();

        /** baseUrl */
        public a_2 a(String baseUrl) {
            c = baseUrl;
            return this;
        }

        /** build: callbacks are delivered on the main thread, as Retrofit does on a device. */
        public e0 a() {
            Handler main = new Handler(Looper.getMainLooper());
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(c)
                    .callFactory(b)
                    .callbackExecutor(main::post)
                    .addCallAdapterFactory(new Adapters());
            for (j_2.a_2 factory : d) builder.addConverterFactory(factory);
            return new e0(builder.build());
        }
    }

    /** Makes the k.b_2 calls that the service interfaces return. */
    static final class Adapters extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class) return null;
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public b_2<Object> adapt(Call<Object> call) {
                    return new b_2<>(call, retrofit.callbackExecutor());
                }
            };
        }
    }
}
