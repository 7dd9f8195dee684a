// Stand-in for LiveData's Observer (shortened name b.o.p): receives each value a LiveData hands on.
package b.o;

public interface p<T> {
    void a(T t);
}
