// Stand-in for Firebase's instance id result (shortened name c.j.b.q.v0): b the push token.
package c.j.b.q;

public class v0 implements a_2 {
    public final String b;

    public v0(String token) {
        b = token;
    }
}
