package app.model;

/**
 * What a running server hands out: the OpenVPN config text and the login for it.
 */
public class ServerCredentials {
    private String config;
    private String username;
    private String password;
    private String name;

    public String getConfig() {
        return config;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }
}
