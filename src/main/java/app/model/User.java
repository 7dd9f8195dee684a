/*
 * A registered user: the session token and servers; SplashViewModel opens the first server.
 */
package app.model;

import io.swagger.client.model.Server;

import java.util.List;

public class User {
    private String token;
    private List<Server> servers;

    public String getToken() {
        return token;
    }

    public List<Server> getServers() {
        return servers;
    }
}
