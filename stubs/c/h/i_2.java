// Stand-in for Facebook's SDK settings (shortened name c.h.i_2): the switches the start turns on are kept.
package c.h;

public class i_2 {
    public static boolean advertiserIdCollection;
    public static boolean autoInit;
    public static boolean autoLogAppEvents;

    public static void a(boolean enabled) {
        advertiserIdCollection = enabled;
    }

    public static void b(boolean enabled) {
        autoInit = enabled;
    }

    public static void c(boolean enabled) {
        autoLogAppEvents = enabled;
    }
}
