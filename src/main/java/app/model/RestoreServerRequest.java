package app.model;

/**
 * Request body that finds the user's server bought with the purchase token.
 */
public class RestoreServerRequest {
    private String locationId;
    private String purchaseToken;

    public RestoreServerRequest(String locationId, String purchaseToken) {
        this.locationId = locationId;
        this.purchaseToken = purchaseToken;
    }
}
