// Stand-in for RxJava 2's Schedulers (shortened name f.b.p.b_2): the io scheduler.
package f.b.p;

import f.b.i_2;

import io.reactivex.schedulers.Schedulers;

public final class b_2 {
    public static final i_2 a = new i_2(Schedulers::io);
}
