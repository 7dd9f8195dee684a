// Stand-in for Lifecycle (shortened name b.o.g): the state of a fragment or activity; listeners hear each change.
package b.o;

import java.util.ArrayList;
import java.util.HashMap;

public class g {
    public static final int DESTROYED = 0, CREATED = 1, STARTED = 2;

    int state = CREATED;
    final ArrayList<Runnable> listeners = new ArrayList<>();
    // The owner's view models, one per class (see v).
    final HashMap<Class<?>, Object> models = new HashMap<>();

    public int a() {
        return state;
    }

    public void a(int state) {
        this.state = state;
        for (Runnable listener : new ArrayList<>(listeners)) {
            // A listener may move the state on again (e.g. navigate away); the newer change has told the rest.
            if (this.state != state) break;
            if (listeners.contains(listener)) listener.run();
        }
        if (state == DESTROYED) listeners.clear();
    }
}
