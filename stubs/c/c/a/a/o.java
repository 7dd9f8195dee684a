// Stand-in for Play billing's fixed results (shortened name c.c.a.a.o), with the library's response codes.
package c.c.a.a;

public class o {

    public static final n b = a(3, "Billing service unavailable on device.");
    public static final n c_4 = a(5, "Client is already in the process of connecting to the billing service.");
    public static final n e = a(6, "An internal error occurred.");
    public static final n f = a(-2, "Client does not support extra params.");
    public static final n i = a(5, "SKU can't be null.");
    public static final n j = a(5, "SKU type can't be null.");
    public static final n k = a(0, "");
    public static final n l = a(-1, "Service connection is disconnected.");
    public static final n m = a(-3, "Timeout communicating with service.");
    public static final n n_2 = a(-2, "Client does not support subscriptions.");
    public static final n o = a(-2, "Client does not support subscriptions update.");

    private static n a(int code, String message) {
        n.b_2 builder = n.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
