// Stand-in for Play billing's SkuDetailsResponseListener (shortened name c.c.a.a.u).
package c.c.a.a;

import java.util.List;

public interface u {

    void a(n billingResult, List<t> skuDetails);
}
