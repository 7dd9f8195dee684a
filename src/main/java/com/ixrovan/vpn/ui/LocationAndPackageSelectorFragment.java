/*
 * A paywall screen where the user picks a server location from a slide-up drawer and a package
 * from a horizontal list, then opens the package detail screen or runs a Play Billing purchase.
 * initViews reads the JSON arguments, restores or picks defaults, and wires clicks and back
 * handling. observeViewModel links SessionManager, PurchaseManager and the view model.
 * selectedLocation and selectedPackage are shared between the click handlers and the purchase
 * observers. billingClient is set only when PurchaseManager's loading value is emitted, and both
 * restore and the billing flow read it at that later time.
 */
package com.ixrovan.vpn.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.o.v;
import b.t.d.g_2;

import c.c.a.a.b_2;
import c.c.a.a.j_2;
import c.c.a.a.k_2;
import c.c.a.a.n;
import c.c.a.a.o;
import c.c.a.a.r;
import c.c.a.a.t;
import c.c.a.b.a_2;

import app.vpn.nav.ActionLocationAndPackageSelectorFragmentToPackageDetailFragment;
import app.vpn.nav.ActionLocationAndPackageSelectorFragmentToVpnFragment;
import app.vpn.nav.LocationAndPackageSelectorFragmentArgs;
import app.vpn.nav.Utils;
import app.vpn.nav.adapter.LocationAdapter;
import app.vpn.nav.adapter.PackageAdapter;
import app.core.DebouncedClickListener;
import app.core.DrawableBuilder;
import app.core.PurchaseManager;
import app.core.SessionManager;
import app.model.Location;

import app.viewmodel.SelectorViewModel;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.ixrovan.vpn.R;

import io.swagger.client.model.ModelPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class LocationAndPackageSelectorFragment extends BaseFragment<SelectorViewModel> implements LocationAdapter.OnLocationClickListener,
        PackageAdapter.OnPackageClickListener {

    /**
     * Parsed from the "packages" argument only when the check before it passes, so an existing
     * list and its selection flags are kept across initViews calls.
     */
    public List<ModelPackage> packages;
    public List<Location> locations;
    /**
     * Set only by showLocation, and read by the purchase observers when they complete a purchase
     * or refresh SKU details.
     */
    public Location selectedLocation;
    /**
     * Stays null until the user taps a package or a package already flagged selected is found;
     * null makes the start button show a toast instead of navigating.
     */
    public ModelPackage selectedPackage;
    /**
     * Cast to BillingClientImpl by both the restore handler and the billing flow observer.
     */
    public b_2 billingClient;

    public TextView restorePurchaseText;
    public ImageButton closeButton;
    public ConstraintLayout locationSelector;
    public ImageView locationImage;
    public TextView locationTitle;

    // slidable drawer
    public View maskView, locationPicker;
    public RecyclerView locationRecyclerView, packageRecyclerView;
    public PackageAdapter packageAdapter;
    public Button startTrialButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_location_and_package_selector;
    }

    @Override
    public void initViews(View rootView) {

        // Both arguments must be present and non-null, or IllegalArgumentException is thrown
        // before any view is looked up; the class loader is set so the bundle unparcels with the
        // argument class's loader.
        Bundle arguments = m();
        arguments.setClassLoader(LocationAndPackageSelectorFragmentArgs.class.getClassLoader());
        if (!arguments.containsKey("locations")) {
            throw new IllegalArgumentException("Required argument \"locations\" is missing and does not have an android:defaultValue");
        }
        String locationsJson = arguments.getString("locations");
        if (locationsJson == null) {
            throw new IllegalArgumentException("Argument \"locations\" is marked as non-null but was passed a null value.");
        }
        if (!arguments.containsKey("packages")) {
            throw new IllegalArgumentException("Required argument \"packages\" is missing and does not have an android:defaultValue");
        }
        String packagesJson = arguments.getString("packages");
        if (packagesJson == null) {
            throw new IllegalArgumentException("Argument \"packages\" is marked as non-null but was passed a null value.");
        }
        if (c.j.a.b.e.m.x.b_2.a((Collection<?>) locations)) {
            locations = Utils.fromJsonArray(locationsJson, Location[].class);
        }
        // A freshly parsed package list holds new objects, so any earlier selection is cleared and
        // chosen again below.
        if (c.j.a.b.e.m.x.b_2.a((Collection<?>) packages)) {
            packages = Utils.fromJsonArray(packagesJson, ModelPackage[].class);
            selectedPackage = null;
        }

        restorePurchaseText = rootView.findViewById(R.id.restorePurchaseText);
        closeButton = rootView.findViewById(R.id.closeButton);
        locationSelector = rootView.findViewById(R.id.locationSelector);
        locationImage = rootView.findViewById(R.id.locationImage);
        locationTitle = rootView.findViewById(R.id.locationTitle);

        maskView = rootView.findViewById(R.id.maskView);
        locationPicker = rootView.findViewById(R.id.locationPicker);
        locationRecyclerView = rootView.findViewById(R.id.locationRecyclerView);
        packageRecyclerView = rootView.findViewById(R.id.packageRecyclerView);
        startTrialButton = rootView.findViewById(R.id.startTrialButton);

        // Defaults to the first location, so an empty locations list throws
        // IndexOutOfBoundsException here.
        showLocation(selectedLocation == null ? locations.get(0) : selectedLocation);

        // Picks the first package whose own selected flag is set; if none is flagged,
        // selectedPackage stays null.
        if (selectedPackage == null) {
            for (ModelPackage modelPackage : packages) {
                if (modelPackage.isSelected()) {
                    selectedPackage = modelPackage;
                    break;
                }
            }
        }

        locationSelector.setBackground(Utils.createSelectableBackground(mainActivity));
        locationSelector.setClickable(true);
        // Opening the drawer slides it up, fades in the mask, brings the drawer to the front and
        // hides the start button; hideLocationPicker undoes each of these steps.
        locationSelector.setOnClickListener(new DebouncedClickListener(v -> {
            locationPicker.startAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.bottom_up));
            locationPicker.setVisibility(View.VISIBLE);
            maskView.startAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.fade_in));
            maskView.setVisibility(View.VISIBLE);
            locationPicker.bringToFront();
            startTrialButton.setVisibility(View.INVISIBLE);
        }));

        locationRecyclerView.setAdapter(new LocationAdapter(locations, this));
        locationRecyclerView.setItemAnimator(new g_2());
        locationRecyclerView.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.VERTICAL, false));

        // Each package card is the screen width minus 65dp; if 65dp is 195px on a 1080px screen,
        // cards are 885px wide.
        float width = mainActivity.getResources().getDisplayMetrics().widthPixels;
        packageAdapter = new PackageAdapter(packages, this,
                (int) (width - Utils.dpToPx(mainActivity, 65)));
        packageRecyclerView.setAdapter(packageAdapter);
        packageRecyclerView.setItemAnimator(new g_2());
        packageRecyclerView.setLayoutManager(new LinearLayoutManager(mainActivity, RecyclerView.HORIZONTAL, false));

        // Tapping the dimmed mask closes the drawer without changing the location.
        maskView.setOnClickListener(v1 -> hideLocationPicker());
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new DebouncedClickListener(v -> getNavController().b()));
        // Start button background: dark orange fill, white one-unit stroke, rounded corners and a
        // ripple.
        DrawableBuilder backgroundBuilder = new DrawableBuilder();
        backgroundBuilder.setShape(0);
        backgroundBuilder.setSolidColor(mainActivity.getResources().getColor(R.color.dark_orange));
        backgroundBuilder.setStrokeColor(mainActivity.getResources().getColor(R.color.white));
        backgroundBuilder.setStrokeWidth(1);
        backgroundBuilder.setCornerRadius(25);
        backgroundBuilder.setRippleColor(R.color.ripple_color);
        startTrialButton.setBackground(backgroundBuilder.build());

        restorePurchaseText.setPaintFlags(restorePurchaseText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        restorePurchaseText.setOnClickListener(new DebouncedClickListener(v -> {
            // billingClient is assigned only by the loading observer in observeViewModel, and its
            // value is read here at click time.
            showProgress(); final b_2 billingClient = this.billingClient;
                // Every outcome passes through this listener, so the progress shown above is
                // hidden before PurchaseManager receives the response.
                r onSkuDetailsResponseListener = (billingResult, skuDetailsList) -> {
                    hideProgress(); PurchaseManager.getInstance().onSkuDetailsResponse(billingResult, skuDetailsList);
                };
                BillingClientImpl impl = (BillingClientImpl) billingClient;
                n billingResult;
                // When impl.a() is false, the listener gets the preset o.l result and a null list
                // at once.
                if (!impl.a()) {
                    billingResult = o.l;
                } else {
                    // Queries "subs" details in the background; a non-null future means the task
                    // will call the listener later, so this handler returns here.
                    Future submit = impl.a(new c.c.a.a.g_2(impl, "subs", onSkuDetailsResponseListener), 30000, new c.c.a.a.h_2(onSkuDetailsResponseListener));
                    if (submit != null) return;
                    billingResult = impl.b();
                }
                // Reached only when nothing was submitted, reporting either o.l or impl.b()'s
                // result with no details.
                onSkuDetailsResponseListener.c(billingResult, null);

        }));
        startTrialButton.setOnClickListener(new DebouncedClickListener(v -> {
            if(selectedPackage == null) {
                Toast.makeText(mainActivity, R.string.select_package, Toast.LENGTH_LONG).show();
                return;
            }
            // The view model records the choice before navigation passes the package's HTML
            // description to the detail screen.
            viewModel.selectPackage(selectedPackage);
            getNavController().a(new ActionLocationAndPackageSelectorFragmentToPackageDetailFragment(selectedPackage.getDescription(), null));
        }));

        // Back first closes an open drawer; otherwise it makes the same nav controller call as the
        // close button.
        mainActivity.b().a(this, new b.a.b_2(true) {
                    @Override
                    public void a() {
                        if (locationPicker.getVisibility() == View.VISIBLE) {
                            hideLocationPicker();
                        } else {
                            getNavController().b();
                        }
                    }
                });
    }

    @Override
    public void d0() {
        // reset the pending sign-in and purchase state
        SessionManager.getInstance().signInRequired.b(false);
        // These values are the ones the observers below ignore (false and null), so a result left
        // over from an earlier purchase doesn't start completePurchase or updateSkuDetails again.
        PurchaseManager.getInstance().skuDetails.b(null);
        PurchaseManager.getInstance().purchaseResult.b(null);
        PurchaseManager.getInstance().purchaseSuccess.b(false);
        PurchaseManager.getInstance().purchaseFailed.b(false);
        F = true;
    }

    @Override
    public void showError(String message) {
        // A null or empty message falls back to the unknown_error string; the dialog uses a light
        // theme, the app name as title and an OK button.
        if (TextUtils.isEmpty(message)) message = c(R.string.unknown_error);
        c.a.a.g_2.a_2 builder = new c.a.a.g_2.a_2(mainActivity);
        builder.K = c.a.a.q.LIGHT;
        builder.b(R.color.colorPrimary);
        builder.a(R.color.colorPrimaryDark);
        builder.b_4 = c(R.string.app_name);
        builder.a(message);
        builder.m = c(R.string.button_OK);
        new c.a.a.g_2(builder).show();
    }

    @Override
    public SelectorViewModel createViewModel() {
        // The view model is scoped to this fragment.
        return new v(this).a(SelectorViewModel.class);
    }

    @Override
    public void observeViewModel(SelectorViewModel viewModel) {
        super.observeViewModel(viewModel);

        // Once sign-in is reported as required, the purchase of the current selectedPackage
        // starts; null values are ignored.
        SessionManager.getInstance().signInRequired.a(this, isRequired -> {
            if (isRequired == null) return;
            if (isRequired) {viewModel.purchase(selectedPackage);}
        });
        // A non-null server moves on to the VPN screen with the server passed as JSON.
        viewModel.selectedServer.a(this, server -> {
            if (server != null) {
                NavController navController = getNavController();
                navController.a(new ActionLocationAndPackageSelectorFragmentToVpnFragment(Utils.toJson(server), null));
            }
        });
        // launch the billing flow for the requested package
        viewModel.billingFlowParams.a(this, params -> {
            // Each check below that fails reports its own preset result through impl.a(...) and
            // returns without launching anything, in order: client state, SKU, SKU type,
            // subscription support, replacement support, extra-parameter support.
            BillingClientImpl impl = (BillingClientImpl) billingClient;
            Activity activity = mainActivity;
            if (!impl.a()) {
                impl.a(o.l);
                return;
            }
            t skuDetails = params.a;
            String skuType = skuDetails == null ? null : skuDetails.b.optString("type");
            String sku = skuDetails == null ? null : skuDetails.c();
            boolean hasRewardToken = skuDetails != null && skuDetails.b.has("rewardToken");
            if (sku == null) {
                a_2.b("BillingClient", "Please fix the input params. SKU can't be null.");
                impl.a(o.i);
                return;
            }
            if (skuType == null) {
                a_2.b("BillingClient", "Please fix the input params. SkuType can't be null.");
                impl.a(o.j);
                return;
            }
            // Subscription purchases need impl.j, replacing SKUs (params.b set) needs impl.k, and
            // extra parameters or a reward token need impl.l.
            if (skuType.equals("subs") && !impl.j) {
                a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                impl.a(o.n_2);
                return;
            }
            boolean replacingSku = params.b != null;
            if (replacingSku && !impl.k) {
                a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                impl.a(o.o);
                return;
            }
            boolean hasExtraParams = params.e || params.d != null || params.g != null || params.f != 0;
            // && binds tighter than ||, so extra params and the reward token are each tested
            // against impl.l on their own.
            if (hasExtraParams && !impl.l || hasRewardToken && !impl.l) {
                a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                impl.a(o.f);
                return;
            }
            a_2.a("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
            Callable callable;
            // With impl.l every option goes into one extras bundle; without it only a plain or
            // replacement request is built from the SKU.
            if (impl.l) {
                Bundle extraParams = new Bundle();
                extraParams.putString("playBillingLibraryVersion", impl.b);
                if (params.d() != 0) {
                    extraParams.putInt("prorationMode", params.d());
                }
                if (!TextUtils.isEmpty(params.a())) {
                    extraParams.putString("accountId", params.a());
                }
                if (params.e()) {
                    extraParams.putBoolean("vr", true);
                }
                if (!TextUtils.isEmpty(params.b)) {
                    extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(params.b)));
                }
                if (!TextUtils.isEmpty(params.c())) {
                    extraParams.putString("oldSkuPurchaseToken", params.c());
                }
                if (!TextUtils.isEmpty(params.b())) {
                    extraParams.putString("developerId", params.b());
                }
                if (impl.n_2 && impl.p) {
                    extraParams.putBoolean("enablePendingPurchases", true);
                }
                // skuDetails can't be null here, because a null skuDetails leaves sku null and
                // returns earlier.
                if (!skuDetails.d().isEmpty()) {
                    extraParams.putString("skuDetailsToken", skuDetails.d());
                }
                if (hasRewardToken) {
                    extraParams.putString("rewardToken", skuDetails.b.optString("rewardToken"));
                    if (impl.f != 0) {
                        extraParams.putInt("childDirected", impl.f);
                    }
                    if (impl.g != 0) {
                        extraParams.putInt("underAgeOfConsent", impl.g);
                    }
                }
                // The request version is 9 when impl.n_2 is set, else 7 when params.e() is true
                // (the same flag that adds "vr"), else 6.
                int apiVersion = impl.n_2 ? 9 : params.e() ? 7 : 6;
                callable = new c.c.a.a.i_2(impl, apiVersion, sku, skuType, extraParams);
            } else {
                callable = replacingSku ? new j_2(impl, params, sku) : new k_2(impl, sku, skuType);
            }
            // Waits up to 5000 ms for the buy-intent bundle; a non-zero response code is passed
            // with its debug message to impl.d's listener, and zero starts ProxyBillingActivity
            // with the pending intent and impl.r as result receiver.
            Future future = impl.a(callable, 5000L, null);
            try {
                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = a_2.b(buyIntentBundle, "BillingClient");
                String debugMessage = a_2.a(buyIntentBundle, "BillingClient");
                if (responseCode != 0) {
                    a_2.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    n.b_2 resultBuilder = n.a();
                    resultBuilder.a = responseCode;
                    resultBuilder.b = debugMessage;
                    impl.d.a().b(resultBuilder.a(), null);
                    return;
                }
                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                intent.putExtra("result_receiver", impl.r);
                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                activity.startActivity(intent);
            } catch (TimeoutException | CancellationException e) {
                a_2.b("BillingClient", "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                impl.a(o.m);
            } catch (Exception e) {
                a_2.b("BillingClient", "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                impl.a(o.l);
            }
        });
        // The loading value itself is unused; each emission only refreshes billingClient from the
        // activity.
        PurchaseManager.getInstance().loading.a(this, loading -> {
            billingClient = mainActivity.getBillingClient();
        });
        // A non-null purchase is completed with whatever location and package are selected at that
        // moment.
        PurchaseManager.getInstance().purchaseResult.a(this, purchase -> {
            if (purchase == null) return;
            viewModel.completePurchase(selectedLocation, selectedPackage, purchase);
        });
        PurchaseManager.getInstance().skuDetails.a(this, skuDetails -> {
            if (skuDetails == null) return;
            viewModel.updateSkuDetails(selectedLocation, skuDetails, packages);
        });
        PurchaseManager.getInstance().purchaseSuccess.a(this, success -> {
            // Success completes with a null purchase, while failure refreshes the packages with
            // null details.
            if (success) viewModel.completePurchase(selectedLocation, selectedPackage, null);
        });
        PurchaseManager.getInstance().purchaseFailed.a(this, failed -> {
            if (failed) viewModel.updateSkuDetails(selectedLocation, null, packages);
        });
    }

    /**
     * Reverses each step of opening the drawer, including showing the start button again.
     */
    public final void hideLocationPicker() {
        locationPicker.startAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.bottom_down));
        locationPicker.setVisibility(View.GONE);
        maskView.startAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.fade_out));
        maskView.setVisibility(View.GONE);
        startTrialButton.setVisibility(View.VISIBLE);
    }

    /**
     * Records the selection, loads the location's image URL into locationImage and shows its name.
     */
    public final void showLocation(Location location) {
        this.selectedLocation = location;
        c.f.a.c_2.a(this).a(location.getImageUrl()).a(locationImage);
        locationTitle.setText(location.getName());
    }

    @Override
    public void onLocationClick(int location) {
        // Negative positions are ignored; any other value indexes straight into locations.
        if (location < 0) { return; }
        hideLocationPicker();
        showLocation(locations.get(location));
    }

    @Override
    public void showMessage(String status) {
        showError(status);
    }

    @Override
    public void onPackageClick(int pk) {
        if (pk < 0) { return; }
        // Clearing every flag before setting the chosen one leaves exactly one package selected,
        // so tapping index 2 leaves only packages.get(2) flagged.
        for (ModelPackage pack : packages) {pack.setSelected(false);}
        packageAdapter.notifyDataSetChanged();
        selectedPackage = packages.get(pk);
        selectedPackage.setSelected(true);
        packageAdapter.notifyDataSetChanged();
    }
}
