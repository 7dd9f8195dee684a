// Stand-in for Play billing's buy intent replacing an old sku call (shortened name c.c.a.a.j_2): the client's
// service answers as for a plain buy intent.
package c.c.a.a;

import com.android.billingclient.api.BillingClientImpl;

public class j_2 extends k_2 {

    public j_2(BillingClientImpl impl, m params, String sku) {
        super(impl, sku, null);
    }
}
