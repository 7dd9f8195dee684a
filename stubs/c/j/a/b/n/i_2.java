// Stand-in for Play services' TaskCompletionSource (shortened name c.j.a.b.n.i_2).
package c.j.a.b.n;

public class i_2<T> {
    public final e0<T> a = new e0<>();

    public void setResult(T result) {
        a.complete(result, null);
    }

    public void setException(Exception e) {
        a.complete(null, e);
    }
}
