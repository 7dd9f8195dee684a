package app.model;

/**
 * Request body for a new server; the server refuses it without a purchase token.
 */
public class CreateServer {
    private String locationId;
    private String packageId;
    private String purchaseToken;

    public CreateServer(String locationId, String packageId, String purchaseToken) {
        this.locationId = locationId;
        this.packageId = packageId;
        this.purchaseToken = purchaseToken;
    }
}
