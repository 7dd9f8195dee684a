// Stand-in for Play billing's buy intent replacing an old sku call (shortened name c.c.a.a.j_2): the client's service answers.
package c.c.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class j_2 implements Callable<Bundle> {

    public BillingClientImpl a;
    public String b;

    public j_2(BillingClientImpl impl, m params, String sku) {
        a = impl;
        b = sku;
    }

    @Override
    public Bundle call() {
        return a.service.buy(b);
    }
}
