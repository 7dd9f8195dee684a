/*
 * Turns each Retrofit outcome into a Response and passes it to the caller's Callback. A null
 * callback is accepted on every path.
 */
package app.api;

import app.model.ApiError;

import c.d.a.a_2;
import c.j.b.n.c_2;

import com.google.gson.Gson;

public abstract class ApiService {

    /**
     * The callback gets a Response whose success stays false and whose error is an empty string.
     */
    public <T> void handleFailure(Callback<T> callback, Throwable t) {
        c_2.a().a.a(t);
        if (callback != null) {
            callback.onResult(new Response<T>(""));
        }
    }

    /**
     * Parses the error body as ApiError JSON. For code 2000, the in-memory token is cleared,
     * clearing the stored token is handed to a_2.a, and the session listener's onFailure runs; the
     * callback gets nothing. Any other code gives a Response with the server message. A null parse
     * result, or any exception while reading, gives a Response with an empty error.
     */
    public <T> void handleErrorResponse(Callback<T> callback, retrofit2.Response<?> res) {
        try {
            Gson gson = new Gson();
            ApiError error = gson.fromJson(res.errorBody().string(), ApiError.class);

            if (error != null) {
                // Code 2000: the session is no longer valid
                if (error.getCode() != null && error.getCode().equals(2000)) {
                    SessionManager manager = SessionManager.getInstance();
                    manager.token = null;

                    a_2.a(() -> SessionManager.storeToken(null));

                    AppSession.instance.listener.onFailure();
                } else if (callback != null)
                    callback.onResult(new Response<T>(error.getMessage(),
                            error.getCode()));
            } else {
                if (callback != null)
                    callback.onResult(new Response<T>(""));
            }
        } catch (Exception e) {
            if (callback != null)
                callback.onResult(new Response<T>(""));
        }

    }

    public <T> void handleSuccess(Callback<T> callback, T data) {
        if (callback != null)
            callback.onResult(new Response<T>(data));
    }
}
