// Stand-in for Firebase's crash log (shortened name c.j.b.n.c_2): recorded exceptions stay in a list a test can read.
package c.j.b.n;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c_2 {
    private static final c_2 instance = new c_2();

    public final Core a = new Core();

    public static c_2 a() {
        return instance;
    }

    public static class Core {
        public final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

        // logException
        public void a(Throwable e) {
            Log.w("CrashLog", "recorded", e);
            exceptions.add(e);
        }
    }
}
