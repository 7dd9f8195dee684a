// Stand-in for Play billing's PurchasesUpdatedListener (shortened name c.c.a.a.s).
package c.c.a.a;

import java.util.List;

public interface s {

    void b(n billingResult, List<p> purchases);
}
