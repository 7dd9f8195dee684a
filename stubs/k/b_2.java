// Stand-in for Retrofit's Call (shortened name k.b_2): wraps a retrofit2.Call.
package k;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class b_2<T> {
    final Call<T> a;
    final Executor b;

    b_2(Call<T> call, Executor callbackExecutor) {
        a = call;
        b = callbackExecutor;
    }

    /** enqueue: the callback runs on the callback executor. */
    public void a(d_2<T> callback) {
        a.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                b.execute(() -> callback.a(b_2.this, new c0<>(response)));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                b.execute(() -> callback.a(b_2.this, t));
            }
        });
    }
}
