// Stand-in for Play services' PendingResultUtil (shortened name c.j.a.b.e.m.s): turns a pending result into a task.
package c.j.a.b.e.m;

import c.j.a.b.e.j.g_2;
import c.j.a.b.n.h_2;
import c.j.a.b.n.i_2;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class s {
    // status converter: a failed status becomes an ApiException
    public static final b_2 a = c.j.a.b.e.j.b_2::new;

    public interface a_2<R, T> {
        T a(R result);
    }

    public interface b_2 {
        c.j.a.b.e.j.b_2 a(Status status);
    }

    public static <R extends Result, T> h_2<T> a(g_2<? extends R> pendingResult, a_2<? super R, T> converter) {
        i_2<T> source = new i_2<>();
        pendingResult.a(new g0<>(pendingResult, source, converter, a));
        return source.a;
    }
}
