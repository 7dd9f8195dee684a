/*
 * Retrofit declaration of the sign-up request; ServiceFactory.createService turns the interface
 * into a client.
 */
package app.api2;

import app.model.RegisterRequest;
import app.model.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The header arguments are placeholders: AuthInterceptor replaces them on every request.
 */
public interface AuthApi {
    /**
     * Sends the Google id token, e-mail and device; the User answered carries the token that later
     * requests send as X-user-token.
     */
    @POST("auth/register")
    Call<User> register(@Header("X-platform") String platform,
                        @Header("X-language-key") String languageKey,
                        @Header("X-version") String version,
                        @Header("X-build-number") Integer buildNumber,
                        @Header("X-message-id") String messageId,
                        @Body RegisterRequest body);
}
