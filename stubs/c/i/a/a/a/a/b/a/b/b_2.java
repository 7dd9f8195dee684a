// Stand-in for ReactiveNetwork's Marshmallow strategy (shortened name c.i.a.a.a.a.b.a.b.b_2): the same network callback.
package c.i.a.a.a.a.b.a.b;

public class b_2 extends a_2 {
}
