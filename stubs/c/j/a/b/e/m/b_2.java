// Stand-in for Play services' Preconditions (shortened name c.j.a.b.e.m.b_2).
package c.j.a.b.e.m;

import android.text.TextUtils;

public class b_2 {

    /**
     * Returns void, whereas Play services' checkNotNull returns the checked reference.
     */
    public static void a(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void b(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void a(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
