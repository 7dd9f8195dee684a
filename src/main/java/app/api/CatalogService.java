package app.api;

import app.model.InitResponse;
import app.model.Location;
import app.model.User;

import io.swagger.client.model.ModelPackage;

import java.util.List;

import k.c0;

/**
 * Lazily created singleton; getInstance has no locking.
 */
public class CatalogService extends ApiService {

    public static CatalogService instance;

    public static CatalogService getInstance() {
        if (instance == null) instance = new CatalogService();
        return instance;
    }

    /**
     * Loads locations. Success, error bodies and transport failures all reach the callback through
     * the ApiService handlers.
     */
    public void getItems(Callback<List<Location>> callback) {
        k.b_2<List<Location>> call =
                ApiClient.getInstance().packageApi.getLocations("", "", "", 0,
                        "");
        call.a(new k.d_2<List<Location>>() {
            @Override
            public void a(k.b_2<List<Location>> call,
                                   c0<List<Location>> res) {
                if (res.a()) {
                    List<Location> response = res.b;
                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void a(k.b_2<List<Location>> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

    /**
     * Loads packages, with the same result handling as getItems.
     */
    public void getPackages(Callback<List<ModelPackage>> callback) {
        k.b_2<List<ModelPackage>> call =
                ApiClient.getInstance().packageApi.getPackages("", "", "", 0,
                        "");
        call.a(new k.d_2<List<ModelPackage>>() {
            @Override
            public void a(k.b_2<List<ModelPackage>> call,
                                   c0<List<ModelPackage>> res) {
                if (res.a()) {
                    List<ModelPackage> response = res.b;
                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void a(k.b_2<List<ModelPackage>> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

    /**
     * On success, the session listener is told first, then the user becomes the session, then the
     * callback runs. AppSession.instance must already be set.
     */
    public void refreshSession(Callback<InitResponse> callback) {
        k.b_2<InitResponse> call =
                ApiClient.getInstance().packageApi.getInit("", "", "", 0, "",
                        "");
        call.a(new k.d_2<InitResponse>() {
            @Override
            public void a(k.b_2<InitResponse> call,
                                   c0<InitResponse> res) {
                if (res.a()) {
                    InitResponse response = res.b;

                    AppSession.instance.listener.onSuccess(response);

                    // A user without a token updates the session but keeps the current token.
                    User user = response.getUser();
                    SessionManager manager = SessionManager.getInstance();
                    manager.setSession(user);

                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void a(k.b_2<InitResponse> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

}
