package c.l.l3;

/**
 * Checked exception declared by a_2.a for badge failures.
 */
public class b_2 extends Exception {

    public b_2(String msg) {
        super(msg);
    }

    /**
     * Keeps the underlying exception as the cause.
     */
    public b_2(String msg, Exception e) {
        super(msg, e);
    }

}
