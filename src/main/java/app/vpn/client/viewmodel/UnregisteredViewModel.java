/*
 * Drives the screen shown before the user has a server: sign-in reuses LoginViewModel.register,
 * requestServer fetches locations then packages before raising showPackages, and onBillingReady
 * fetches the packages again to ask billing for their product details.
 */
package app.vpn.client.viewmodel;

import app.api.Callback;
import app.api.CatalogService;
import app.api.Response;
import app.core.PurchaseManager;
import app.model.Location;
import app.sdk.common.viewmodel.BaseViewModel;
import app.viewmodel.LoginViewModel;

import b.o.o;

import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.swagger.client.model.ModelPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the signed-in account, then loads the locations and packages the selector offers.
 */
public class UnregisteredViewModel extends BaseViewModel {
    public o<Boolean> showPackages = new o<>();
    public List<Location> locations;
    public List<ModelPackage> packages;

    /**
     * Returns the locations; null before the first successful location request.
     */
    public List<Location> getServerData() {
        return locations;
    }

    public List<ModelPackage> getUserData() {
        return packages;
    }

    /**
     * The empty runnable adds nothing on success; register still drives loadingState and error on
     * this model.
     */
    public void onSignedIn(GoogleSignInAccount account) {
        LoginViewModel.register(this, account, () -> { });
    }

    /**
     * Loads the locations, then the packages; both are needed before the selector opens.
     */
    public void requestServer() {
        loadingState.b(true);
        CatalogService.getInstance().getItems(new Callback<List<Location>>() {
            @Override
            public void onResult(Response<List<Location>> res) {
                // Loading is cleared here because the package request, which would clear it, is
                // never made.
                if (!res.success) {
                    loadingState.b(false);
                    error.b(res.error);
                    return;
                }
                // Stored before the package request, so a later package failure leaves locations
                // filled and packages as they were.
                locations = res.data;
                CatalogService.getInstance().getPackages(new Callback<List<ModelPackage>>() {
                    @Override
                    public void onResult(Response<List<ModelPackage>> res) {
                        loadingState.b(false);
                        if (!res.success) {
                            error.b(res.error);
                            return;
                        }
                        packages = res.data;
                        showPackages.b(true);
                    }
                });
            }
        });
    }

    /**
     * Once billing is ready, asks it for the packages' product details; PackageAdapter shows their
     * prices and purchase finds them in PurchaseManager.products.
     */
    public void onBillingReady(c.c.a.a.b_2 billingClient) {
        if (!((BillingClientImpl) billingClient).a()) {
            return;
        }
        CatalogService.getInstance().getPackages(new Callback<List<ModelPackage>>() {
            @Override
            public void onResult(Response<List<ModelPackage>> res) {
                // A failed package request is dropped without an error, so no product details and
                // no prices come from this call.
                if (!res.success) {
                    return;
                }
                List<String> skus = new ArrayList<>();
                for (ModelPackage modelPackage : res.data) {
                    skus.add(modelPackage.getId());
                }
                billingClient.a("subs", skus, (billingResult, skuDetailsList) -> {
                    // Only when the result's a is 0 and a list came back is the earlier product
                    // list replaced; otherwise it stays as it was.
                    if (billingResult.a == 0 && skuDetailsList != null) {
                        // Clearing first replaces the details instead of appending, so calling
                        // again leaves no duplicates.
                        PurchaseManager.getInstance().products.clear();
                        PurchaseManager.getInstance().products.addAll(skuDetailsList);
                    }
                });
            }
        });
    }
}
