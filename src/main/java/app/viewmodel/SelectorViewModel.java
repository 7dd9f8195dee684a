package app.viewmodel;

import app.api.Callback;
import app.api.Response;
import app.api.ServerService;
import app.core.PurchaseManager;
import app.model.CreateServer;
import app.model.Location;
import app.model.RestoreServerRequest;
import app.sdk.common.viewmodel.BaseViewModel;

import b.o.o;

import c.c.a.a.m;
import c.c.a.a.p;
import c.c.a.a.q;

import io.swagger.client.model.ModelPackage;
import io.swagger.client.model.Server;

import java.util.List;

/**
 * Buys the chosen package and creates its server, or restores the server of an earlier purchase.
 */
public class SelectorViewModel extends BaseViewModel {
    public o<Server> selectedServer = new o<>();
    public o<m> billingFlowParams = new o<>();
    public ModelPackage selectedPackage;

    public void selectPackage(ModelPackage modelPackage) {
        selectedPackage = modelPackage;
    }

    /**
     * Posts the billing flow for the package's product; without product details the flow reports
     * the failure itself.
     */
    public void purchase(ModelPackage modelPackage) {
        billingFlowParams.b(new m(PurchaseManager.getInstance().findProduct(modelPackage.getId())));
    }

    /**
     * Creates the server for the purchase; with no purchase the server refuses and the refusal is
     * shown.
     */
    public void completePurchase(Location location, ModelPackage modelPackage, p purchase) {
        loadingState.b(true);
        CreateServer body = new CreateServer(location.getId(), modelPackage.getId(),
                purchase == null ? null : purchase.a());
        ServerService.getInstance().fetchServers(body, serverCallback());
    }

    /**
     * Restores the server of the purchase record; no record is an error.
     */
    public void updateSkuDetails(Location location, q record, List<ModelPackage> packages) {
        if (record == null) {
            error.b(null);
            return;
        }
        loadingState.b(true);
        ServerService.getInstance().fetchServersByLocation(
                new RestoreServerRequest(location.getId(), record.a()), serverCallback());
    }

    public Callback<Server> serverCallback() {
        return new Callback<Server>() {
            @Override
            public void onResult(Response<Server> res) {
                loadingState.b(false);
                if (res.success) {
                    selectedServer.b(res.data);
                } else {
                    error.b(res.error);
                }
            }
        };
    }
}
