// Stand-in for Play billing's buy intent with extra params call (shortened name c.c.a.a.i_2): the client's service answers.
package c.c.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class i_2 implements Callable<Bundle> {

    public BillingClientImpl a;
    public String b;

    public i_2(BillingClientImpl impl, int apiVersion, String sku, String skuType, Bundle extraParams) {
        a = impl;
        b = sku;
    }

    @Override
    public Bundle call() {
        return a.service.buy(b);
    }
}
