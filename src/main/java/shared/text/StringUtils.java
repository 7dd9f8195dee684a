package shared.text;

public final class StringUtils {
    /**
     * Joins the parts in order; a null part adds nothing.
     */
    public static String concat(String... parts) {
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                result.append(part);
            }
        }
        return result.toString();
    }
}
