// Stand-in for Firebase remote config's component (shortened name c.j.b.w.p): one remote config per namespace.
package c.j.b.w;

import java.util.HashMap;
import java.util.Map;

public class p {
    private final Map<String, f_2> configs = new HashMap<>();

    public synchronized f_2 a(String namespace) {
        return configs.computeIfAbsent(namespace, key -> new f_2());
    }
}
