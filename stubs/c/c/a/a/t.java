// Stand-in for Play billing's SkuDetails (shortened name c.c.a.a.t): a product's details JSON.
package c.c.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class t {

    public String a;
    public JSONObject b;

    public t(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    public long a() {
        return b.optLong("price_amount_micros");
    }

    /** The currency code of the price. */
    public String b() {
        return b.optString("price_currency_code");
    }

    public String c() {
        return b.optString("productId");
    }

    public String d() {
        return b.optString("skuDetailsToken");
    }
}
