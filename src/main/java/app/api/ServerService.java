/*
 * Sends server requests through ServerApi. fetchServers posts a CreateServer body to createServer,
 * fetchServersByLocation posts a RestoreServerRequest to restoreServer, and fetchServersByRegion
 * asks getServer for the given id. Each one enqueues its call and routes the result through
 * ApiService's shared success, error and failure handlers.
 */
package app.api;

import app.model.CreateServer;
import app.model.RestoreServerRequest;

import io.swagger.client.model.Server;

import retrofit2.Call;

public class ServerService extends ApiService {

    public static ServerService instance;

    /**
     * Lazily created singleton. ApiClient.init must have run first, because every method reads its
     * serverApi field.
     */
    public static ServerService getInstance() {
        if (instance == null) instance = new ServerService();
        return instance;
    }

    public void fetchServers(CreateServer body, Callback<Server> callback) {
        Call<Server> call =
                ApiClient.getInstance().serverApi.createServer("", "", "", 0,
                        "", "", "", body);
        // The request runs asynchronously, so this method returns before any result is known.
        call.enqueue(new retrofit2.Callback<Server>() {
            @Override
            public void onResponse(Call<Server> call,
                                   retrofit2.Response<Server> res) {
                if (res.isSuccessful()) {
                    Server response = res.body();
                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void onFailure(Call<Server> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

    public void fetchServersByLocation(RestoreServerRequest body,
                                       Callback<Server> callback) {
        Call<Server> call =
                ApiClient.getInstance().serverApi.restoreServer("", "", "", 0,
                        "", "", "", body);
        call.enqueue(new retrofit2.Callback<Server>() {
            @Override
            public void onResponse(Call<Server> call,
                                   retrofit2.Response<Server> res) {
                if (res.isSuccessful()) {
                    Server response = res.body();
                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void onFailure(Call<Server> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

    public void fetchServersByRegion(String id, Callback<Server> callback) {
        Call<Server> call =
                ApiClient.getInstance().serverApi.getServer("", "", "", 0, "", "", id, "");
        call.enqueue(new retrofit2.Callback<Server>() {
            @Override
            public void onResponse(Call<Server> call,
                                   retrofit2.Response<Server> res) {
                if (res.isSuccessful()) {
                    Server response = res.body();
                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void onFailure(Call<Server> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

}
