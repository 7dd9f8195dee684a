// Stand-in for Play services' PendingResult (shortened name c.j.a.b.e.j.g_2): holds its result and hands the status to listeners.
package c.j.a.b.e.j;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class g_2<R extends Result> {
    public R result;

    public interface a_2 {
        void a(Status status);
    }

    // The calls here complete before anyone listens, so a listener is answered at once.
    public void a(a_2 listener) {
        listener.a(result.getStatus());
    }
}
