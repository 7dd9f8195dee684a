// Stand-in for OkHttp's ConnectionPool (shortened name h.j_2): wraps okhttp3.ConnectionPool.
package h;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

public final class j_2 {
    public final ConnectionPool a;

    public j_2(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        a = new ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit);
    }
}
