package app.api;

import app.model.RegisterRequest;
import app.model.User;

import k.c0;

public class LoginService extends ApiService {

    public static LoginService instance;


    /**
     * Calls the register endpoint. On success, the returned user becomes the session, which also
     * stores its token.
     */
    public void login(RegisterRequest body, Callback<User> callback) {
        k.b_2<User> call = ApiClient.getInstance().userApi.register("", "", "",
                0, "", body);
        call.a(new k.d_2<User>() {
            @Override
            public void a(k.b_2<User> call, c0<User> res) {
                if (res.a()) {
                    User user = res.b;
                    // The session is set before the callback runs, so the callback already sees
                    // the new token.
                    SessionManager.getInstance().setSession(user);
                    handleSuccess(callback, user);
                } else {
                    handleErrorResponse(callback, res);
                }
            }

            @Override
            public void a(k.b_2<User> call, Throwable t) {
                handleFailure(callback, t);
            }
        });
    }

}
