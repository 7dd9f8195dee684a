// Stand-in for Play billing's buy intent call (shortened name c.c.a.a.k_2): the client's service answers.
package c.c.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class k_2 implements Callable<Bundle> {

    public BillingClientImpl a;
    public String b;

    public k_2(BillingClientImpl impl, String sku, String skuType) {
        a = impl;
        b = sku;
    }

    @Override
    public Bundle call() {
        return a.service.buy(b);
    }
}
