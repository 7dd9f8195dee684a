package app.api;

import app.model.CreateServer;
import app.model.RestoreServerRequest;

import io.swagger.client.model.Server;

import k.c0;

public class ServerService extends ApiService {

    public static ServerService instance;

    /**
     * Lazily created singleton; getInstance has no locking.
     */
    public static ServerService getInstance() {
        if (instance == null) instance = new ServerService();
        return instance;
    }

    /**
     * Calls createServer and passes the outcome to the callback through the ApiService handlers.
     */
    public void fetchServers(CreateServer body, Callback<Server> callback) {
        k.b_2<Server> call =
                ApiClient.getInstance().serverApi.createServer("", "", "", 0,
                        "", "", "", body);
        call.a(new k.d_2<Server>() {
            @Override
            public void a(k.b_2<Server> call,
                                   c0<Server> res) {
                if (res.a()) {
                    Server response = res.b;
                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void a(k.b_2<Server> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

    /**
     * Calls restoreServer with the same result handling as fetchServers.
     */
    public void fetchServersByLocation(RestoreServerRequest body,
                                       Callback<Server> callback) {
        k.b_2<Server> call =
                ApiClient.getInstance().serverApi.restoreServer("", "", "", 0,
                        "", "", "", body);
        call.a(new k.d_2<Server>() {
            @Override
            public void a(k.b_2<Server> call,
                                   c0<Server> res) {
                if (res.a()) {
                    Server response = res.b;
                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void a(k.b_2<Server> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

    /**
     * Looks up one server by id; results are handled the same way as in the other calls.
     */
    public void fetchServersByRegion(String id, Callback<Server> callback) {
        k.b_2<Server> call =
                ApiClient.getInstance().serverApi.getServer("", "", "", 0, "", "", id, "");
        call.a(new k.d_2<Server>() {
            @Override
            public void a(k.b_2<Server> call,
                                   c0<Server> res) {
                if (res.a()) {
                    Server response = res.b;
                    handleSuccess(callback, response);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void a(k.b_2<Server> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

}
