// Stand-in for Play services' Task (shortened name c.j.a.b.n.h_2): a result or an exception, handed to listeners through executors.
package c.j.a.b.n;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class h_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    synchronized void complete(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable listener : waiting) {
            listener.run();
        }
        waiting.clear();
    }

    private synchronized void whenComplete(Executor executor, Runnable listener) {
        if (complete) {
            executor.execute(listener);
        } else {
            waiting.add(() -> executor.execute(listener));
        }
    }

    // listeners without an executor run on the main thread
    public void a(c_2<T> listener) {
        whenComplete(j_2.a, () -> listener.a(this));
    }

    public void a(e_2<T> listener) {
        whenComplete(j_2.a, () -> {
            if (exception == null) {
                listener.a(result);
            }
        });
    }

    public void a(Executor executor, d_2 listener) {
        whenComplete(executor, () -> {
            if (exception != null) {
                listener.a(exception);
            }
        });
    }

    public synchronized boolean d() {
        return complete && exception == null;
    }

    public synchronized T b() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    // the result, or the failure when it is of the given type
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return b();
    }
}
