// Stand-in for Play services' switch map over the client's mode (shortened name c.j.a.b.b.a.g.i_2).
package c.j.a.b.b.a.g;

public class i_2 {
    // mode 1 (Play services) -> case 2 plain intent, 2 (fallback) -> case 1 APPAUTH, 3 (none) -> NO_IMPL
    public static final int[] a = {2, 1, 3};
}
