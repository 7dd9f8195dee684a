/*
 * A user's VPN server as the API returns it, read through getters only. Its status drives the
 * screens: VPNViewModel polls until it is RUNNING.
 */
package io.swagger.client.model;

import app.model.Location;
import app.model.ServerCredentials;

/**
 * A user's VPN server. Credentials are set once it is RUNNING.
 */
public class Server {
    /**
     * Compared only with == in the shown code, so adding states does not change polling.
     */
    public enum StatusEnum {
        PREPARING, RUNNING
    }

    private String id;
    private StatusEnum status;
    private String statusMessage;
    private String ip;
    private Location location;
    private ServerCredentials credentials;

    public String getId() {
        return id;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getIp() {
        return ip;
    }

    public Location getLocation() {
        return location;
    }

    public ServerCredentials getCredentials() {
        return credentials;
    }
}
