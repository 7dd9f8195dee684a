// Stand-in for Play billing's history query timeout (shortened name c.c.a.a.h_2).
package c.c.a.a;

public class h_2 implements Runnable {

    public r a;

    public h_2(r listener) {
        a = listener;
    }

    @Override
    public void run() {
        a.c(o.m, null);
    }
}
