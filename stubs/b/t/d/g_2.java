// Stand-in for RecyclerView's default item animator (shortened name b.t.d.g_2): the stand-in list does not animate.
package b.t.d;

public class g_2 {
}
