// Stand-in for Retrofit's Callback (shortened name k.d_2).
package k;

public interface d_2<T> {
    /** onResponse */
    void a(b_2<T> call, c0<T> response);

    /** onFailure */
    void a(b_2<T> call, Throwable t);
}
