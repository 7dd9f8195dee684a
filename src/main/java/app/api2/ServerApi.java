/*
 * Retrofit declarations for a user's VPN server: create one from a purchase, restore one from an
 * earlier purchase, and read one by id. Arguments are bound by position, so callers pass the
 * device guid last in createServer and restoreServer but after the path id in getServer.
 */
package app.api2;

import app.model.CreateServer;
import app.model.RestoreServerRequest;

import io.swagger.client.model.Server;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * AuthInterceptor replaces the header arguments on every request, except X-device-guid, which it
 * does not set: the callers pass it empty.
 */
public interface ServerApi {
    /**
     * SelectorViewModel fills the body from the chosen location and package and the purchase's
     * token; the Server answered is handed to its selectedServer.
     */
    @POST("servers")
    Call<Server> createServer(@Header("X-platform") String platform,
                              @Header("X-language-key") String languageKey,
                              @Header("X-version") String version,
                              @Header("X-build-number") Integer buildNumber,
                              @Header("X-user-token") String userToken,
                              @Header("X-message-id") String messageId,
                              @Header("X-device-guid") String deviceGuid,
                              @Body CreateServer body);

    /** The user's server bought with the body's purchase token. */
    @POST("servers/restore")
    Call<Server> restoreServer(@Header("X-platform") String platform,
                               @Header("X-language-key") String languageKey,
                               @Header("X-version") String version,
                               @Header("X-build-number") Integer buildNumber,
                               @Header("X-user-token") String userToken,
                               @Header("X-message-id") String messageId,
                               @Header("X-device-guid") String deviceGuid,
                               @Body RestoreServerRequest body);

    /**
     * The path id must be the id of a Server already returned, such as the one createServer
     * answered; the answer may still be PREPARING.
     */
    @GET("servers/{id}")
    Call<Server> getServer(@Header("X-platform") String platform,
                           @Header("X-language-key") String languageKey,
                           @Header("X-version") String version,
                           @Header("X-build-number") Integer buildNumber,
                           @Header("X-user-token") String userToken,
                           @Header("X-message-id") String messageId,
                           @Path("id") String id,
                           @Header("X-device-guid") String deviceGuid);
}
