// Stand-in for Retrofit's Utils (shortened name k.i0): its null check.
package k;

public final class i0 {
    public static <T> T a(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
