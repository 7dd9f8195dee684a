/*
 * Lazily created singleton that turns billing callbacks into observable events: purchases go to
 * purchaseResult and product details to skuDetails, with null plus a flag published on the other
 * path. It also maps package periods to label strings and looks up entries in products by
 * product.c().
 */
package app.core;

import android.text.TextUtils;

import b.o.o;

import c.c.a.a.n;
import c.c.a.a.p;
import c.c.a.a.q;
import c.c.a.a.t;
import c.j.a.b.e.m.x.b_2;

import com.ixrovan.vpn.R;

import io.swagger.client.model.ModelPackage;

import java.util.ArrayList;
import java.util.List;

public class PurchaseManager {

    public static PurchaseManager instance;

    public o<Boolean> loading = new o<>(false);

    public SingleLiveEvent<p> purchaseResult = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> purchaseSuccess = new SingleLiveEvent<>(false);

    public void onPurchasesUpdated(n billingResult, List<p> list) {
        // Only the first element of list is published; on the other path both AnalyticsLogger
        // methods are called and observers receive null.
        if (billingResult.a == 0 && !b_2.a(list)) {
            purchaseResult.b(list.get(0));

        } else {
            // Handle any other error codes.
            AnalyticsLogger.logEventWithValue("Purchase Failed", null, null);
            AnalyticsLogger.logEvent("purchase_failed", null);
            purchaseResult.b((p) null);
            purchaseSuccess.b(true);
        }
    }

    public SingleLiveEvent<q> skuDetails = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> purchaseFailed = new SingleLiveEvent<>(false);

    public void onSkuDetailsResponse(n billingResult, List<q> skuDetailsList) {
        if (billingResult.a == 0 && !b_2.a(skuDetailsList)) {
            skuDetails.b(skuDetailsList.get(0));
        } else {
            skuDetails.b((q) null);
            purchaseFailed.b(true);
        }
    }

    public List<t> products = new ArrayList<>();

    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    public int getPeriodLabel(ModelPackage model) {
        // Depends on the declaration order of the period enum: ordinal 0 gives per_year, 1 gives
        // per_month and any other gives per_undefined, so reordering the enum changes the label.
        switch (model.getPeriod().ordinal()) {
            case 0:
                return R.string.per_year;
            case 1:
                return R.string.per_month;
        }
        return R.string.per_undefined;
    }

    public t findProduct(String s) {
        // Linear scan that returns the first match; TextUtils.equals treats two nulls as equal,
        // and an empty list or no match returns null.
        for (t product : products) {
            if (TextUtils.equals(product.c(), s)) {
                return product;
            }
        }
        return null;
    }
}
