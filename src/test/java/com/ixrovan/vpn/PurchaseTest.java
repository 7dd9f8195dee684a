/*
 * Drives the purchase flow through MainActivity against the API server. selector() registers a new
 * account from the unregistered screen and, when asked, first connects a BillingClientImpl.Service
 * holding one yearly product and a buy intent, then waits until PurchaseManager has loaded
 * products. The tests click on from the package selector to the detail screen and the purchase
 * button, then complete, refuse or restore purchases through the billing client and check the
 * dialog, toast, started activity or VPN screen that results. The last test feeds
 * PurchaseManager's result methods directly and records what its observable values emit.
 */
package com.ixrovan.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.b.b.a_2;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.Callback;
import app.api.ServerService;
import app.core.PurchaseManager;
import app.core.SessionManager;
import app.model.CreateServer;
import app.vpn.nav.ActionUnregisteredFragmentToLocationAndPackageSelectorFragment;
import app.vpn.nav.Utils;

import c.c.a.a.o;
import c.c.a.a.p;
import c.c.a.a.q;
import c.c.a.a.t;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixrovan.vpn.ui.LocationAndPackageSelectorFragment;
import com.ixrovan.vpn.ui.MainActivity;
import com.ixrovan.vpn.ui.PackageDetailFragment;
import com.ixrovan.vpn.ui.UnregisteredFragment;
import com.ixrovan.vpn.ui.VPNFragment;
import com.ixrovan.vpn.ui.view.StatusButton;
import com.ixrovan.vpn.util.CustomTabsURLSpan;

import io.swagger.client.model.ModelPackage;
import io.swagger.client.model.Server;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends AppTest {
    MainActivity a;
    BillingClientImpl impl;
    /**
     * Only set by selector(true); after selector(false) it stays null, so a test that touches
     * store.products or store.history must use the paid path.
     */
    BillingClientImpl.Service store;
    String token = UUID.randomUUID().toString();

    // Registers through the unregistered screen; a paid store is connected first so prices load.
    LocationAndPackageSelectorFragment selector(boolean paid) throws Exception {
        a = start();
        waitFor(UnregisteredFragment.class);
        impl = (BillingClientImpl) a.getBillingClient();
        if (paid) {
            store = new BillingClientImpl.Service();
            // price_amount_micros 4990000 is 4.99 × 1,000,000; the selector test expects "4.99"
            // and "EUR / year" from this row. No monthly product is added, so the monthly row
            // shows an empty price.
            store.products.add(new t("{\"productId\":\"server_yearly\",\"type\":\"subs\",\"price\":\"\u20ac4.99\",\"price_currency_code\":\"EUR\",\"price_amount_micros\":4990000}"));
            Bundle buy = new Bundle();
            buy.putInt("RESPONSE_CODE", 0);
            // The selector test later checks that this same PendingIntent reaches
            // ProxyBillingActivity, so the bundle must keep the BUY_INTENT key.
            buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(a, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            store.buyIntent = buy;
            impl.connect(store);
            // PurchaseManager.instance is cleared after each test by resetSingletons, so this
            // waits on the products of the manager created for this test.
            idleUntil(() -> !PurchaseManager.getInstance().products.isEmpty());
        }
        // With an account saved before the click, the status button goes straight to the selector;
        // without one, SignInTest shows it opening the login screen.
        c.j.a.b.b.a.g.d.p.a(a).save(new GoogleSignInAccount(token + "@mail.example", "id" + token),
                SessionManager.getInstance().getSignInClient(a).c_4);
        click(((StatusButton) a.findViewById(R.id.statusButton)).statusContainer);
        return waitFor(LocationAndPackageSelectorFragment.class);
    }

    static void click(View view) {
        // SignInTest's click notes a debounce window; advancing the clock a second before every
        // click keeps consecutive clicks in one test outside it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Runs the main looper so the work posted by the click is done before the caller asserts.
        idle();
    }

    void buy(LocationAndPackageSelectorFragment s) {
        // Needs a selected package, which the paid selector has by default; the purchase button
        // then starts the billing flow or, with no product, a refusal.
        click(s.startTrialButton);
        click(waitFor(PackageDetailFragment.class).purchaseButton);
    }

    String dialog() {
        // Waits until the latest dialog is a showing c.a.a.g_2, dismisses it and returns its
        // content text, so the next dialog() call waits for a new one.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof c.a.a.g_2 && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        return ((c.a.a.g_2) ShadowDialog.getLatestDialog()).content.getText().toString();
    }

    static <T> T value(b.o.o<T> live) {
        Object[] seen = new Object[1];
        // The returned value is whatever the lambda recorded during a(...); if it is not called
        // there, the result is null.
        live.a(owner(), v -> seen[0] = v);
        return (T) seen[0];
    }

    static b.o.j_2 owner() {
        b.o.g life = new b.o.g();
        // The owner is moved to STARTED before it is handed out.
        life.a(b.o.g.STARTED);
        return () -> life;
    }

    p purchase(String token) throws Exception {
        // The purchase JSON names server_yearly and the given token; "sig" is the signature paired
        // with it everywhere in these tests.
        return new p("{\"productId\":\"server_yearly\",\"purchaseToken\":\"" + token + "\"}", "sig");
    }

    // Location, packages with prices, picker, package choice, start trial.
    @Test
    public void selectorShowsCatalogPickerAndPackages() throws Exception {
        LocationAndPackageSelectorFragment s = selector(true);
        assertEquals("https://flags.example/de.png", s.locationImage.getTag());
        assertEquals("Germany", s.locationTitle.getText().toString());
        // Order follows the rows: the yearly row from the connected product, then the monthly row
        // whose price is empty, leaving " / month".
        assertEquals(Arrays.asList("Yearly", "4.99", "EUR / year", "7 days free, then billed yearly", "Save 40%",
                "Monthly", " / month", "3 days free, then billed monthly"), texts(s.packageRecyclerView));
        click(s.locationSelector);
        assertEquals(View.VISIBLE, s.locationPicker.getVisibility());
        assertEquals(View.VISIBLE, s.maskView.getVisibility());
        // INVISIBLE rather than GONE, so the start button keeps its space while the picker and
        // mask cover the screen.
        assertEquals(View.INVISIBLE, s.startTrialButton.getVisibility());
        // Back closes only the picker: the selector stays the current screen, as the assertSame
        // below checks.
        a.onBackPressed();
        assertEquals(View.GONE, s.locationPicker.getVisibility());
        assertEquals(View.VISIBLE, s.startTrialButton.getVisibility());
        assertSame(s, screen());
        click(s.locationSelector);
        // The third location row holds United States; the click also closes the mask.
        click(s.locationRecyclerView.getChildAt(2));
        assertEquals(View.GONE, s.maskView.getVisibility());
        assertEquals("United States", s.locationTitle.getText().toString());
        RecyclerView rv = s.packageRecyclerView;
        click(rv.getChildAt(1));
        assertFalse(s.packages.get(0).getSelected());
        assertTrue(s.packages.get(1).getSelected());
        int orange = a.getColor(R.color.dark_orange);
        assertEquals(orange, background(rv, 1));
        // Only the selected row gets dark_orange, so the first row must now have another color.
        assertFalse(orange == background(rv, 0));
        click(s.startTrialButton);
        PackageDetailFragment d = waitFor(PackageDetailFragment.class);
        // The detail screen receives the chosen package's description under the packageDetail
        // argument.
        assertEquals(s.packages.get(1).getDescription(), d.m().getString("packageDetail"));
        assertSame(s.packages.get(1), s.viewModel.selectedPackage);
    }

    static int background(RecyclerView rv, int i) {
        // Reads the solid color of the row's packageItemLayout background.
        return ((GradientDrawable) rv.getChildAt(i).findViewById(R.id.packageItemLayout).getBackground()).getColor().getDefaultColor();
    }

    // With no package flagged selected, start trial asks for one and stays.
    @Test
    public void startWithoutSelectedPackageAsksForOne() throws Exception {
        a = start();
        waitFor(UnregisteredFragment.class);
        // Opens the selector with one location and one monthly package that carries no selected
        // flag, skipping registration and the store.
        a_2.a(a, R.id.mainFragment).a(new ActionUnregisteredFragmentToLocationAndPackageSelectorFragment(
                "[{\"id\":\"de-fra\",\"name\":\"Germany\"}]", "[{\"id\":\"server_monthly\",\"period\":\"MONTH\"}]", null));
        click(waitFor(LocationAndPackageSelectorFragment.class).startTrialButton);
        assertEquals(a.getString(R.string.select_package), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof LocationAndPackageSelectorFragment);
    }

    // Links open in a custom tab, close starts nothing, purchase launches the buy screen.
    @Test
    public void detailOpensLinksClosesAndStartsBillingFlow() throws Exception {
        LocationAndPackageSelectorFragment s = selector(true);
        click(s.startTrialButton);
        PackageDetailFragment d = waitFor(PackageDetailFragment.class);
        // The detail text carries exactly one custom-tab link, to the terms page.
        CustomTabsURLSpan[] links = ((Spanned) d.detailText.getText()).getSpans(0, d.detailText.length(), CustomTabsURLSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(d.detailText);
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://vpn.example/terms", tab.getDataString());
        assertEquals(a.getColor(R.color.colorPrimaryDark), tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        // An empty URL cannot be opened, and the span shows unknown_error instead.
        new CustomTabsURLSpan("").onClick(d.detailText);
        assertEquals(a.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        click(d.closeButton);
        assertSame(s, waitFor(LocationAndPackageSelectorFragment.class));
        // Closing the detail starts nothing and leaves signInRequired false; only the purchase
        // below sets it true.
        assertEquals(false, value(SessionManager.getInstance().signInRequired));
        assertNull(shadowOf(a).getNextStartedActivity());
        buy(s);
        assertEquals(true, value(SessionManager.getInstance().signInRequired));
        Intent flow = shadowOf(a).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        assertSame(store.buyIntent.getParcelable("BUY_INTENT"), flow.getParcelableExtra("BUY_INTENT"));
        // impl.r is the receiver the failed-purchase test sends a result through.
        assertSame(impl.r, flow.getParcelableExtra("result_receiver"));
    }

    // A completed purchase creates the server and opens the VPN screen.
    @Test
    public void completedPurchaseCreatesServerAndOpensVpn() throws Exception {
        LocationAndPackageSelectorFragment s = selector(true);
        buy(s);
        // The purchase token is passed through server.markPaid before the billing client reports
        // the purchase.
        impl.completePurchase(purchase(server.markPaid(token)));
        Server server = waitFor(VPNFragment.class).server;
        // The server is created at the location chosen in the selector, Germany by default.
        assertEquals("de-fra", server.getLocation().getId());
    }

    // A cancelled buy screen and a store refusing the product complete with no purchase: refused.
    @Test
    public void failedPurchasesShowServerRefusal() throws Exception {
        LocationAndPackageSelectorFragment s = selector(true);
        buy(s);
        assertNotNull(shadowOf(a).getNextStartedActivity());
        // The receiver gets result code 1 with no data, which ends in the refusal dialog.
        impl.r.send(1, null);
        assertEquals("A purchase is needed to create a server", dialog());
        // With the product removed, the second buy starts no activity but still ends in the same
        // refusal.
        store.products.clear();
        buy(s);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("A purchase is needed to create a server", dialog());
    }

    // Unpaid billing (no store): a broadcast purchase is not passed on; purchase and restore fail, the progress goes away.
    @Test
    public void unpaidBillingFailsPurchaseAndRestore() throws Exception {
        // No store is connected, so the billing client has no products and no buy intent.
        LocationAndPackageSelectorFragment s = selector(false);
        Intent broadcast = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        broadcast.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(purchase(token).a)));
        broadcast.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(List.of("sig")));
        // A purchase broadcast from outside the billing client must not start processing: the
        // progress dialog stays hidden.
        a.sendBroadcast(broadcast);
        idle();
        assertFalse(a.progressDialogHolder.progressDialog.isShowing());
        buy(s);
        assertEquals("A purchase is needed to create a server", dialog());
        click(s.restorePurchaseText);
        // Restore without a store fails with unknown_error and hides the progress dialog again.
        assertEquals(a.getString(R.string.unknown_error), dialog());
        assertFalse(a.progressDialogHolder.progressDialog.isShowing());
        assertTrue(screen() instanceof LocationAndPackageSelectorFragment);
    }

    // A history record restores its server and opens the VPN screen.
    @Test
    public void restoreFindsServerOfRecord() throws Exception {
        LocationAndPackageSelectorFragment s = selector(true);
        // Creates a server at nl-ams with the paid token directly through ServerService, then
        // records the same purchase in the store's history so restore can find it.
        Server made = call((Callback<Server> cb) -> ServerService.getInstance().fetchServers(
                new CreateServer("nl-ams", "server_yearly", server.markPaid(token)), cb)).data;
        store.history.add(new q(purchase(token).a, "sig"));
        click(s.restorePurchaseText);
        // Restore opens the VPN screen with the server made above, not a new one at the selected
        // location.
        assertEquals(made.getId(), waitFor(VPNFragment.class).server.getId());
    }

    // No history record, or a record with no server, shows an error.
    @Test
    public void restoreWithoutRecordOrServerShowsError() throws Exception {
        LocationAndPackageSelectorFragment s = selector(true);
        // An empty history gives unknown_error; a history record whose token never bought a server
        // gives the server's own message.
        click(s.restorePurchaseText);
        assertEquals(a.getString(R.string.unknown_error), dialog());
        store.history.add(new q(purchase(token).a, "sig"));
        click(s.restorePurchaseText);
        assertEquals("No server was bought with this purchase", dialog());
        assertFalse(a.progressDialogHolder.progressDialog.isShowing());
    }

    // Period labels, product lookup, first-only and failure branches of both results.
    @Test
    public void purchaseManagerRules() throws Exception {
        PurchaseManager pm = PurchaseManager.getInstance();
        List<ModelPackage> pk = Utils.fromJsonArray("[{\"period\":\"YEAR\"},{\"period\":\"MONTH\"}]", ModelPackage[].class);
        assertEquals(R.string.per_year, pm.getPeriodLabel(pk.get(0)));
        assertEquals(R.string.per_month, pm.getPeriodLabel(pk.get(1)));
        t yearly = new t("{\"productId\":\"server_yearly\"}");
        t monthly = new t("{\"productId\":\"server_monthly\"}");
        pm.products.addAll(Arrays.asList(yearly, monthly));
        // findProduct matches by productId and returns null when none matches.
        assertSame(monthly, pm.findProduct("server_monthly"));
        assertNull(pm.findProduct("server_weekly"));

        List<Object> seen = new ArrayList<>();
        b.o.j_2 owner = owner();
        pm.purchaseResult.a(owner, seen::add);
        pm.purchaseSuccess.a(owner, seen::add);
        pm.skuDetails.a(owner, seen::add);
        pm.purchaseFailed.a(owner, seen::add);
        p first = purchase("a");
        pm.onPurchasesUpdated(o.k, Arrays.asList(first, purchase("b")));
        // Of two purchases reported with o.k, only the first is emitted.
        assertEquals(Arrays.asList(first), seen);
        pm.onPurchasesUpdated(o.k, new ArrayList<>());
        pm.onPurchasesUpdated(o.l, Arrays.asList(first));
        // An empty list with o.k and a single purchase with o.l each add a null, then a true,
        // after the first purchase.
        assertEquals(Arrays.asList(first, null, true, null, true), seen);
        seen.clear();
        q record = new q(first.a, "sig");
        pm.onSkuDetailsResponse(o.k, Arrays.asList(record, record));
        pm.onSkuDetailsResponse(o.k, null);
        pm.onSkuDetailsResponse(o.m, Arrays.asList(record));
        // Same pattern for product details: the first of two records, then a null and a true for
        // the null list and for o.m.
        assertEquals(Arrays.asList(record, null, true, null, true), seen);
    }
}
