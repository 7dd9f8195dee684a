// Stand-in for the background runner (shortened name c.d.a.a_2): runs work off the main thread.
package c.d.a;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class a_2 {
    /**
     * One shared daemon worker, so work runs in the order given (a token stored, then cleared); it
     * stops when idle. A test can wait for earlier work with b.submit(() -> {}).get().
     */
    public static final ThreadPoolExecutor b = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "background");
                t.setDaemon(true);
                return t;
            });

    static {
        b.allowCoreThreadTimeOut(true);
    }

    public static void a(Runnable work) {
        b.execute(work);
    }
}
