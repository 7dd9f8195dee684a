// Stand-in for OkHttp's internal Util (shortened name h.m0.c_2): hands on to okhttp3.internal.Util.
package h.m0;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class c_2 {
    /** checkDuration: the duration in milliseconds, rejecting negative or overflowing values. */
    public static int a(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
