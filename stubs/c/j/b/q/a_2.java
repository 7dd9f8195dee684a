// Stand-in for Firebase's InstanceIdResult (shortened name c.j.b.q.a_2).
package c.j.b.q;

public interface a_2 {
}
