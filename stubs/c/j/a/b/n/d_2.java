// Stand-in for Play services' OnFailureListener (shortened name c.j.a.b.n.d_2).
package c.j.a.b.n;

public interface d_2 {
    void a(Exception e);
}
