/*
 * Retrofit declarations of the start-up reads: the offered locations, the packages on sale and the
 * init answer. Only getInit declares an X-user-token argument, and like the other header arguments
 * it is overwritten by the interceptor.
 */
package app.api2;

import app.model.InitResponse;
import app.model.Location;

import io.swagger.client.model.ModelPackage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * The header arguments are placeholders: AuthInterceptor replaces them on every request.
 */
public interface InitApi {
    /**
     * The answer's ids are what CreateServer and RestoreServerRequest take as locationId.
     */
    @GET("init/locations")
    Call<List<Location>> getLocations(@Header("X-platform") String platform,
                                      @Header("X-language-key") String languageKey,
                                      @Header("X-version") String version,
                                      @Header("X-build-number") Integer buildNumber,
                                      @Header("X-message-id") String messageId);

    /**
     * Each package id is also the store product id, so UnregisteredViewModel reads this list both
     * to fill the selector and to ask billing for product details.
     */
    @GET("init/packages")
    Call<List<ModelPackage>> getPackages(@Header("X-platform") String platform,
                                         @Header("X-language-key") String languageKey,
                                         @Header("X-version") String version,
                                         @Header("X-build-number") Integer buildNumber,
                                         @Header("X-message-id") String messageId);

    /** The user of the X-user-token header with their servers; no user without a token. */
    @GET("init")
    Call<InitResponse> getInit(@Header("X-platform") String platform,
                               @Header("X-language-key") String languageKey,
                               @Header("X-version") String version,
                               @Header("X-build-number") Integer buildNumber,
                               @Header("X-user-token") String userToken,
                               @Header("X-message-id") String messageId);
}
