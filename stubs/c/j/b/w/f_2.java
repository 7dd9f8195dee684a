// Stand-in for Firebase remote config (shortened name c.j.b.w.f_2): fetch-and-activate takes the JVM's system properties as the values, key = property name.
package c.j.b.w;

import c.j.a.b.e.m.x.b_2;
import c.j.a.b.n.h_2;

import java.util.concurrent.Executor;

public class f_2 {
    public final Executor b = Runnable::run;
    public final c.j.b.w.r.l_2 g = new c.j.b.w.r.l_2();
    // settings, applied through e_2
    public l_2 c;

    // fetch and activate
    public h_2<Boolean> a() {
        g.a.clear();
        g.a.putAll(System.getProperties());
        return b_2.b(true);
    }
}
