// Stand-in for Play services' task implementation (shortened name c.j.a.b.n.e0): the task a task source completes.
package c.j.a.b.n;

public class e0<T> extends h_2<T> {
}
