// Stand-in for Play services' OnSuccessListener (shortened name c.j.a.b.n.e_2).
package c.j.a.b.n;

public interface e_2<T> {
    void a(T result);
}
