// Stand-in for OnBackPressedDispatcher (shortened name b.a.c_2): back goes to the last added enabled callback whose owner is started.
package b.a;

import b.o.g;
import b.o.j_2;

import java.util.ArrayList;

public class c_2 {
    final ArrayList<b_2> callbacks = new ArrayList<>();

    public void a(j_2 owner, b_2 callback) {
        if (owner.d().a() == g.DESTROYED) return;
        callback.owner = owner;
        callbacks.add(callback);
    }

    // Returns false when no callback took the press. Callbacks of destroyed owners are dropped.
    public boolean b() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            b_2 callback = callbacks.get(i);
            int state = callback.owner.d().a();
            if (state == g.DESTROYED) {
                callbacks.remove(i);
            } else if (callback.enabled && state == g.STARTED) {
                callback.a();
                return true;
            }
        }
        return false;
    }
}
