/*
 * Runs one init request through CatalogService.refreshSession and turns its answer into
 * authenticated, keeping the chosen server for the screen to read through getServer.
 */
package app.vpn.client.viewmodel;

import app.api.Callback;
import app.api.CatalogService;
import app.api.Response;
import app.model.InitResponse;
import app.model.User;
import app.sdk.common.viewmodel.BaseViewModel;

import b.o.o;

import io.swagger.client.model.Server;

/**
 * Loads the session: a user with a server is authenticated with that server, anyone else is not.
 */
public class SplashViewModel extends BaseViewModel {
    public o<Boolean> authenticated = new o<>();
    public Server server;

    /**
     * Null until a load finds a server.
     */
    public Server getServer() {
        return server;
    }

    public void load() {
        CatalogService.getInstance().refreshSession(new Callback<InitResponse>() {
            @Override
            public void onResult(Response<InitResponse> res) {
                // A failed request hands its message to error and leaves authenticated untouched.
                if (!res.success) {
                    error.b(res.error);
                    return;
                }
                User user = res.data.getUser();
                // A null user, as for a request with no token, a null list and an empty list all
                // lead to false.
                if (user != null && user.getServers() != null && !user.getServers().isEmpty()) {
                    server = user.getServers().get(0);
                    authenticated.b(true);
                } else {
                    authenticated.b(false);
                }
            }
        });
    }
}
