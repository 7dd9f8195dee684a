// Stand-in for Play billing's Purchase (shortened name c.c.a.a.p): the store's purchase JSON and signature.
package c.c.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class p {

    public String a;
    public String b;
    public JSONObject c;

    public p(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    /** Purchase token. */
    public String a() {
        return c.optString("purchaseToken");
    }
}
