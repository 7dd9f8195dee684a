// Stand-in for RxJava 2's Function (shortened name f.b.m.d_2), as used for scheduler hooks.
package f.b.m;

public interface d_2<T, R> {
    R a(T t);
}
