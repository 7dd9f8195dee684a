// Stand-in for OkHttp's Headers (shortened name h.u): only its builder, over okhttp3.Headers.Builder.
package h;

import okhttp3.Headers;

public final class u {
    public static final class a_2 {
        final Headers.Builder a;

        a_2(Headers.Builder builder) {
            a = builder;
        }

        /** add */
        public a_2 a(String name, String value) {
            a.add(name, value);
            return this;
        }

        /** removeAll */
        public a_2 b(String name) {
            a.removeAll(name);
            return this;
        }

        /** set */
        public a_2 c(String name, String value) {
            a.set(name, value);
            return this;
        }
    }
}
