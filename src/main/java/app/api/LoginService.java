/*
 * Sends a registration request through AuthApi. On success, the returned user becomes the current
 * session before it is passed to the callback; errors and failures go through ApiService's shared
 * handlers.
 */
package app.api;

import app.model.RegisterRequest;
import app.model.User;

import retrofit2.Call;

public class LoginService extends ApiService {

    public static LoginService instance;


    public void login(RegisterRequest body, Callback<User> callback) {
        Call<User> call = ApiClient.getInstance().userApi.register("", "", "",
                0, "", body);
        call.enqueue(new retrofit2.Callback<User>() {
            @Override
            public void onResponse(Call<User> call, retrofit2.Response<User> res) {
                if (res.isSuccessful()) {
                    User user = res.body();
                    // setSession runs first, so the token is in memory before the callback issues
                    // further requests.
                    SessionManager.getInstance().setSession(user);
                    handleSuccess(callback, user);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

}
