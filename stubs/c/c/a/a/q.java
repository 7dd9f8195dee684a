// Stand-in for Play billing's PurchaseHistoryRecord (shortened name c.c.a.a.q): a past purchase's JSON and
// signature, read like a Purchase.
package c.c.a.a;

import org.json.JSONException;

public class q extends p {

    public q(String json, String signature) throws JSONException {
        super(json, signature);
    }
}
