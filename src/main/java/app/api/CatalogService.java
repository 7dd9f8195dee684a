/*
 * Fetches catalogue data through InitApi: locations, packages and the init payload. Each method
 * enqueues a Retrofit call and routes the outcome through ApiService: success goes to
 * handleSuccess, an HTTP error to handleErrorResponse and a transport failure to handleFailure.
 * refreshSession also notifies the session listener and stores the returned user before the caller
 * hears back.
 */
package app.api;

import app.model.InitResponse;
import app.model.Location;
import app.model.User;

import io.swagger.client.model.ModelPackage;

import java.util.List;

import retrofit2.Call;

public class CatalogService extends ApiService {

    public static CatalogService instance;

    /**
     * Lazily created singleton. ApiClient.init must have run first, since each method reads its
     * packageApi field.
     */
    public static CatalogService getInstance() {
        if (instance == null) instance = new CatalogService();
        return instance;
    }

    public void getItems(Callback<List<Location>> callback) {
        Call<List<Location>> call =
                ApiClient.getInstance().packageApi.getLocations("", "", "", 0,
                        "");
        // enqueue runs the request off the caller's thread; the result arrives through the
        // anonymous Retrofit callback.
        call.enqueue(new retrofit2.Callback<List<Location>>() {
            @Override
            public void onResponse(Call<List<Location>> call,
                                   retrofit2.Response<List<Location>> res) {
                if (res.isSuccessful()) {
                    // A successful response with no content has a null body, which is passed on
                    // unchanged.
                    List<Location> response = res.body();
                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void onFailure(Call<List<Location>> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

    public void getPackages(Callback<List<ModelPackage>> callback) {
        Call<List<ModelPackage>> call =
                ApiClient.getInstance().packageApi.getPackages("", "", "", 0,
                        "");
        call.enqueue(new retrofit2.Callback<List<ModelPackage>>() {
            @Override
            public void onResponse(Call<List<ModelPackage>> call,
                                   retrofit2.Response<List<ModelPackage>> res) {
                if (res.isSuccessful()) {
                    List<ModelPackage> response = res.body();
                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void onFailure(Call<List<ModelPackage>> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

    /**
     * The call uses empty strings and zero for every argument.
     */
    public void refreshSession(Callback<InitResponse> callback) {
        Call<InitResponse> call =
                ApiClient.getInstance().packageApi.getInit("", "", "", 0, "",
                        "");
        call.enqueue(new retrofit2.Callback<InitResponse>() {
            @Override
            public void onResponse(Call<InitResponse> call,
                                   retrofit2.Response<InitResponse> res) {
                if (res.isSuccessful()) {
                    InitResponse response = res.body();

                    // Order matters: the session listener sees the response first, then setSession
                    // caches the user's token and hands off its storage, and only then does the
                    // caller's callback run.
                    AppSession.instance.listener.onSuccess(response);

                    User user = response.getUser();
                    SessionManager manager = SessionManager.getInstance();
                    manager.setSession(user);

                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void onFailure(Call<InitResponse> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

}
