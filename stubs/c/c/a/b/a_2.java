// Stand-in for Play billing's helper (shortened name c.c.a.b.a_2): logging and reading the service's bundles.
package c.c.a.b;

import android.os.Bundle;
import android.util.Log;

import c.c.a.a.p;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public static void a(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** The bundle's response code; a missing code counts as OK, a missing bundle as an error. */
    public static int b(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String a(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    /** The purchases a bundle carries (data and signature lists), or null when it has none. */
    public static List<p> c(Bundle bundle) {
        List<String> data = bundle == null ? null : bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data == null) return null;
        List<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        List<p> purchases = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            try {
                purchases.add(new p(data.get(i), signatures.get(i)));
            } catch (JSONException e) {
                b("BillingHelper", "Got an exception trying to decode the purchase: " + e);
            }
        }
        return purchases;
    }
}
