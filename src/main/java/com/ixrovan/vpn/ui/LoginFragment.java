/*
 * Google sign-in screen: the button builds a sign-in intent from SessionManager's client and
 * starts it with request code 1038. The result returns through a(...), which wraps it in a task
 * and passes the account to viewModel.signIn. When the view model's loggedIn value turns true, the
 * screen leaves through the nav controller. Errors and messages are not shown here.
 */
package com.ixrovan.vpn.ui;

import a.a.b.b.a_2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import b.o.v;

import c.j.a.b.b.a.g.c_2;
import c.j.a.b.b.a.g.d.h_2;
import c.j.a.b.b.a.g.i_2;
import c.j.a.b.e.m.x.b_2;

import app.core.DebouncedClickListener;
import app.core.SessionManager;

import app.viewmodel.LoginViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Status;
import com.ixrovan.vpn.R;

public class LoginFragment extends BaseFragment<LoginViewModel> {

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        // 1038 is the request code of the Google sign-in intent
        if (requestCode == 1038) {
            // A null result becomes a failed task with Status.h; a result with its success flag
            // set and an account becomes a successful task; anything else fails with the result's
            // own status.
            c_2 result = h_2.a(data);
            c.j.a.b.n.h_2<GoogleSignInAccount> task;
            if (result == null) {
                task = b_2.a(a_2.a(Status.h));
            } else {
                GoogleSignInAccount signInAccount;
                if (result.b.x() && (signInAccount = result.c) != null) {
                    task = b_2.b(signInAccount);
                } else {
                    task = b_2.a(a_2.a(result.b));
                }
            }
            // On failure the error is only logged, the view model isn't called and the screen
            // stays open.
            try {
                GoogleSignInAccount account = task.a(c.j.a.b.e.j.b_2.class);
                viewModel.signIn(account);
            } catch (c.j.a.b.e.j.b_2 e) {
                Log.w("Constraints", "Google sign in failed", e);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public LoginViewModel createViewModel() {
        return new v(this).a(LoginViewModel.class);
    }

    @Override
    public void observeViewModel(LoginViewModel viewModel) {
        super.observeViewModel(viewModel);
        // null is ignored and false keeps the screen open; only true leaves it.
        viewModel.loggedIn.a(this, isLoggedIn -> {
            if (isLoggedIn == null) return;

            if (isLoggedIn) {
                getNavController().b();
            }
        });
    }

    @Override
    public void initViews(View rootView) {
        ImageButton closeButton = rootView.findViewById(R.id.closeButton);
        SignInButton googleSignInButton = rootView.findViewById(R.id.google_sign_in_button);

        closeButton.setVisibility(View.VISIBLE);
        googleSignInButton.setSize(SignInButton.SIZE_WIDE);
        closeButton.setOnClickListener(new DebouncedClickListener(v -> {
            getNavController().b();
        }));
        googleSignInButton.setOnClickListener(new DebouncedClickListener(v -> {
            c.j.a.b.b.a.g.b_2 signInClient = SessionManager.getInstance().getSignInClient(mainActivity);
            Context context = signInClient.a;
            Intent signInIntent;
            // signInClient.c() is mapped through i_2.a to pick one of three intents: case 1 sets
            // the APPAUTH sign-in action, case 2 uses the plain intent, and any other value sets
            // the NO_IMPL action.
            switch (i_2.a[signInClient.c() - 1]) {
                case 1: {
                    GoogleSignInOptions options = signInClient.c_4;
                    h_2.a.a("getFallbackSignInIntent()");
                    signInIntent = h_2.a(context, options);
                    signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                }
                case 2:
                    signInIntent = h_2.a(context, signInClient.c_4);
                    break;
                default: {
                    GoogleSignInOptions options = signInClient.c_4;
                    h_2.a.a("getNoImplementationSignInIntent()");
                    signInIntent = h_2.a(context, options);
                    signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
                }
            }
            a(signInIntent, 1038);
        }));
    }

    /**
     * showError and showMessage both do nothing, so view model errors and messages never reach the
     * user on this screen.
     */
    @Override
    public void showError(String message) {
    }

    @Override
    public void showMessage(String message) {
    }
}
