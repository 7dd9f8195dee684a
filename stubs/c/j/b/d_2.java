// Stand-in for Firebase's app (shortened name c.j.b.d_2): one per process, holding its components.
package c.j.b;

import c.j.b.w.p;

public class d_2 {
    private static final d_2 instance = new d_2();

    public final Components d = new Components();

    public static d_2 f() {
        return instance;
    }

    // checks the app is not deleted; this one never is
    public void a() {
    }

    public static class Components {
        private final p remoteConfig = new p();

        public <T> T a(Class<T> type) {
            return type.cast(remoteConfig);
        }
    }
}
