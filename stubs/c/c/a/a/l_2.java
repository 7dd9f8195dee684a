// Stand-in for Play billing's BillingClientStateListener (shortened name c.c.a.a.l_2).
package c.c.a.a;

public interface l_2 {

    /** Setup finished with this result. */
    void a(n billingResult);

    /** The billing service disconnected. */
    void a();
}
