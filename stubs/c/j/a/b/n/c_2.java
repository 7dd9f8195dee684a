// Stand-in for Play services' OnCompleteListener (shortened name c.j.a.b.n.c_2).
package c.j.a.b.n;

public interface c_2<T> {
    void a(h_2<T> task);
}
