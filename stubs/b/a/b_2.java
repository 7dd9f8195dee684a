// Stand-in for OnBackPressedCallback (shortened name b.a.b_2): a() handles back while enabled and its owner is shown.
package b.a;

import b.o.j_2;

public abstract class b_2 {
    boolean enabled;
    j_2 owner;

    public b_2(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void a();
}
