// Stand-in for ProcessButton's constructor marker (shortened name c.g.a.a_2): only picks a constructor.
package c.g.a;

public class a_2 {
}
