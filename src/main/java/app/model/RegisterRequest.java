package app.model;

import io.swagger.client.model.Device;

/**
 * Request body of register: the Google account's id token and e-mail, and this device.
 */
public class RegisterRequest {
    private String idToken;
    private String email;
    private Device device;

    public RegisterRequest(String idToken, String email, Device device) {
        this.idToken = idToken;
        this.email = email;
        this.device = device;
    }
}
