// Stand-in for RxJavaPlugins' io-scheduler hook (shortened name d.a.a.h.w).
package d.a.a.h;

import f.b.i_2;
import f.b.m.d_2;

public final class w {
    /** The io-scheduler hook; none unless set. */
    public static d_2<i_2, i_2> i;

    /** apply: the scheduler that the hook makes of the given one. */
    public static i_2 b(d_2<i_2, i_2> hook, i_2 scheduler) {
        return hook.a(scheduler);
    }
}
