/*
 * Maps each backend environment to the base URL that ApiClient.init gives Retrofit.
 */
package app.api;

public enum Environment {
    PROD("https://api.service.example/"), STAGING("https://api-test.service.example/");

    public String baseUrl;

    Environment(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
