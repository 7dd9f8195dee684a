package shared.text;

public final class StringUtils {
    /**
     * Joins the two parts in order.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
