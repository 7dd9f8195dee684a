// Stand-in for Play services' TaskExecutors (shortened name c.j.a.b.n.j_2): a the main thread.
package c.j.a.b.n;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class j_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
