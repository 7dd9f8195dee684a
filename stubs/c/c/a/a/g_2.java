// Stand-in for Play billing's purchase history query (shortened name c.c.a.a.g_2): asks the client's service, answers on the main thread.
package c.c.a.a;

import com.android.billingclient.api.BillingClientImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class g_2 implements Callable<Void> {

    public BillingClientImpl a;
    public String b;
    public r c;

    public g_2(BillingClientImpl impl, String skuType, r listener) {
        a = impl;
        b = skuType;
        c = listener;
    }

    @Override
    public Void call() {
        List<q> records = new ArrayList<>(a.service.history);
        a.handler.post(() -> c.c(o.k, records));
        return null;
    }
}
