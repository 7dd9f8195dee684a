// Stand-in for LifecycleOwner (shortened name b.o.j_2): a fragment or activity whose lifecycle observers follow.
package b.o;

public interface j_2 {
    g d();
}
