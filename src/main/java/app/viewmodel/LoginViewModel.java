package app.viewmodel;

import app.api.Callback;
import app.api.LoginService;
import app.api.Response;
import app.core.SessionManager;
import app.model.RegisterRequest;
import app.model.User;
import app.sdk.common.viewmodel.BaseViewModel;

import b.o.o;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Registers the Google account the user picked; on success the login screen closes and the
 * session is signed in.
 */
public class LoginViewModel extends BaseViewModel {
    public o<Boolean> loggedIn = new o<>();

    public void signIn(GoogleSignInAccount account) {
        register(this, account, () -> loggedIn.b(true));
    }

    /**
     * Registers the account with the device's details, then runs onRegistered and sets signedIn.
     */
    public static void register(BaseViewModel model, GoogleSignInAccount account, Runnable onRegistered) {
        if (LoginService.instance == null) {
            LoginService.instance = new LoginService();
        }
        model.loadingState.b(true);
        RegisterRequest request = new RegisterRequest(account.getIdToken(), account.getEmail(),
                SessionManager.getInstance().createDeviceInfo());
        LoginService.instance.login(request, new Callback<User>() {
            @Override
            public void onResult(Response<User> res) {
                model.loadingState.b(false);
                if (!res.success) {
                    model.error.b(res.error);
                    return;
                }
                onRegistered.run();
                SessionManager.getInstance().signedIn.b(true);
            }
        });
    }
}
