// Stand-in for Play billing's client: no store on the device, so it is never ready unless a test connects a Service.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import c.c.a.a.a_2;
import c.c.a.a.l_2;
import c.c.a.a.n;
import c.c.a.a.o;
import c.c.a.a.p;
import c.c.a.a.q;
import c.c.a.a.s;
import c.c.a.a.t;
import c.c.a.a.u;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends c.c.a.a.b_2 {

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public String b = "3.0.0";
    public a_2 d;
    public Context e;
    /** Child-directed and under-age-of-consent settings. */
    public int f, g;
    public b_2 i;
    /** What the connected service supports: subscriptions, their update, extra buy params, API 9. */
    public boolean j, k, l, n_2;
    /** Pending purchases enabled. */
    public boolean p;
    /** Takes the buy screen's answer (via ProxyBillingActivity) to the purchases listener. */
    public ResultReceiver r;
    /** The store's billing service; null (no store) unless a test connects one. */
    public Service service;
    public Handler handler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;

    public BillingClientImpl(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, s listener) {
        e = context.getApplicationContext();
        f = childDirected;
        g = underAgeOfConsent;
        p = enablePendingPurchases;
        d = new a_2(e, listener);
        r = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                n.b_2 result = n.a();
                result.a = resultCode;
                result.b = c.c.a.b.a_2.a(resultData, "BillingClient");
                d.a().b(result.a(), c.c.a.b.a_2.c(resultData));
            }
        };
    }

    /** Ready only while connected to a store's service. */
    public boolean a() {
        return a == 2 && service != null;
    }

    /** The result for a call that could not be submitted. */
    public n b() {
        return a == 0 || a == 3 ? o.l : o.e;
    }

    /** Reports a failed flow to the purchases listener. */
    public n a(n result) {
        d.a().b(result, null);
        return result;
    }

    /** Runs the call in the background; if it is still running after 95% of the timeout it is cancelled and onTimeout runs. */
    public Future<?> a(Callable<?> callable, long timeout, Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        Future<?> future;
        try {
            future = executor.submit(callable);
        } catch (Exception ex) {
            c.c.a.b.a_2.b("BillingClient", "Async task throws exception " + ex);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                c.c.a.b.a_2.b("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) onTimeout.run();
            }
        }, (long) (timeout * 0.95));
        return future;
    }

    @Override
    public void a(String skuType, List<String> skus, u listener) {
        if (!a()) {
            listener.a(o.l, null);
            return;
        }
        Future<?> future = a(() -> {
            List<t> details = new ArrayList<>();
            for (t product : service.products) {
                if (skus.contains(product.c()) && skuType.equals(product.b.optString("type"))) {
                    details.add(product);
                }
            }
            handler.post(() -> listener.a(o.k, details));
            return null;
        }, 30000, () -> listener.a(o.m, null));
        if (future == null) {
            listener.a(b(), null);
        }
    }

    /** Test call: a store's service answers the bind; the client becomes ready and the setup listener hears OK. */
    public void connect(Service store) {
        service = store;
        d.b.storeConnected = true;
        i.onServiceConnected(null, null);
    }

    /** Test call: the buy screen completes this purchase; it reaches the purchases listener on the main thread. */
    public void completePurchase(p purchase) {
        Bundle answer = new Bundle();
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(purchase.a)));
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of(purchase.b)));
        r.send(0, answer);
    }

    /** The service connection; its listener hears the setup result and disconnects. */
    public class b_2 implements ServiceConnection {
        public l_2 a;

        public b_2(l_2 listener, Object marker) {
            a = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (service == null) {
                c.c.a.b.a_2.b("BillingClient", "No billing service answered.");
                BillingClientImpl.this.a = 0;
                a.a(o.b);
                return;
            }
            c.c.a.b.a_2.a("BillingClient", "Billing service connected.");
            BillingClientImpl.this.a = 2;
            j = k = l = n_2 = true;
            a.a(o.k);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            c.c.a.b.a_2.b("BillingClient", "Billing service disconnected.");
            service = null;
            BillingClientImpl.this.a = 0;
            a.a();
        }
    }

    /** The store's billing service as a test sets it up. */
    public static class Service {
        /** Details the store has; the details query returns those of the asked skus and type. */
        public final List<t> products = new ArrayList<>();
        /** Purchase history the history query returns. */
        public final List<q> history = new ArrayList<>();
        /** Answer to a buy intent for a known product: RESPONSE_CODE 0 with a BUY_INTENT PendingIntent opens ProxyBillingActivity. */
        public Bundle buyIntent;

        /** The buy-intent answer; a product the store does not have is unavailable (code 4). */
        public Bundle buy(String sku) {
            for (t product : products) {
                if (product.c().equals(sku)) return buyIntent;
            }
            Bundle unavailable = new Bundle();
            unavailable.putInt("RESPONSE_CODE", 4);
            return unavailable;
        }
    }
}
