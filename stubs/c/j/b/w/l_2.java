// Stand-in for Firebase remote config's settings (shortened name c.j.b.w.l_2): a the minimum fetch interval in seconds.
package c.j.b.w;

public class l_2 {
    public final long a;

    public l_2(b_2 builder, Object unused) {
        a = builder.a;
    }

    public static class b_2 {
        long a = 43200;

        public void a(long seconds) {
            a = seconds;
        }
    }
}
