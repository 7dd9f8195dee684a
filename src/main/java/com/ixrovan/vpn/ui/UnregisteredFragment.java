/*
 * Landing screen for users without a server. Tapping the create-server button tries a Google
 * sign-in without showing UI: a saved sign-in is reused when its options fit the requested ones,
 * and otherwise a silent attempt runs. Success hands the account to the view model, and failure
 * goes to the login screen. The signedIn observer then opens the VPN screen with the session's
 * first server or asks the view model for one, and showPackages leads to the location and package
 * selector.
 */
package com.ixrovan.vpn.ui;

import a.a.b.b.a_2;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import b.o.v;

import c.a.a.g_2;
import c.a.a.q;
import c.j.a.b.b.a.g.c_2;
import c.j.a.b.e.j.n.n;
import c.j.a.b.e.m.g0;
import c.j.a.b.e.m.s;
import c.j.a.b.e.m.x.b_2;
import c.j.a.b.n.e0;
import c.j.a.b.n.j_2;
import app.core.AnalyticsLogger;
import app.core.DebouncedClickListener;
import app.core.PurchaseManager;
import app.core.SessionManager;
import app.vpn.nav.ActionUnregisteredFragmentToLocationAndPackageSelectorFragment;
import app.vpn.nav.ActionUnregisteredFragmentToVpnFragment;
import app.vpn.nav.Utils;
import app.vpn.client.viewmodel.UnregisteredViewModel;
import app.model.User;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.ixrovan.vpn.R;
import com.ixrovan.vpn.ui.view.StatusButton;

import java.util.HashSet;

public class UnregisteredFragment extends BaseFragment<UnregisteredViewModel> {

    @Override
    public void showMessage(String message) {
        // Null or empty text is replaced by unknown_error, so the dialog never shows blank.
        if (TextUtils.isEmpty(message)) {
            message = c(R.string.unknown_error);
        }
        g_2.a_2 builder = new g_2.a_2(mainActivity);
        builder.K = q.LIGHT;
        builder.b(R.color.colorPrimary);
        builder.a(R.color.colorPrimaryDark);
        builder.b_4 = c(R.string.app_name);
        builder.a(message);
        builder.m = c(R.string.button_OK);
        new g_2(builder).show();
    }

    @Override
    public void showError(String errorMessage) {
        showMessage(errorMessage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unregistered;
    }

    @Override
    public UnregisteredViewModel createViewModel() {
        return new v(this).a( UnregisteredViewModel.class );
    }

    @Override
    public void initViews(View view) {
        final StatusButton createServerButton = view.findViewById(R.id.statusButton);
        createServerButton.setBackground(3);
        createServerButton.setStatusText(R.string.create_server);
        createServerButton.setStatusImage(R.drawable.np_unlocked);
        createServerButton.setOnClickListener(new DebouncedClickListener ((View v) -> {
            AnalyticsLogger.logEventWithValue("Initiate Create Server", null, null);
            AnalyticsLogger.logEvent("initiate_create_server", null);

            // The observer in observeViewModel returns early on null, so this reset triggers no
            // navigation before the new attempt resolves.
            SessionManager.getInstance().signedIn.b((Boolean) null);

            showProgress();

            // Silent Google sign-in; on failure continue to the login screen
            c.j.a.b.b.a.g.b_2 client = SessionManager.getInstance().getSignInClient(mainActivity);
            GoogleApiClient apiClient = client.g;
            Context context = client.a;
            GoogleSignInOptions signInOptions = client.c_4;
            int implementation = client.c();
            // Starts true, so a saved result is rejected for an account mismatch only when the
            // checks below find one.
            boolean sameAccount = true;
            boolean noSilentSignIn = implementation == 3;
            c.j.a.b.b.a.g.d.h_2.a.a("silentSignIn()");
            c.j.a.b.b.a.g.d.h_2.a.a("getEligibleSavedSignInResult()");
            c.j.a.b.e.m.b_2.a(signInOptions);
            GoogleSignInOptions savedOptions = c.j.a.b.b.a.g.d.p.a(context).c();
            c_2 savedResult;
            // A saved result is reused only if the accounts match, signInOptions.B() is false, the
            // y() values agree whenever signInOptions.A() is true, and every element of
            // signInOptions.x() is in savedOptions.x().
            if (savedOptions != null) {
                Account savedAccount = savedOptions.u();
                Account requestedAccount = signInOptions.u();
                // Saved null with requested null counts as the same account, saved null with a
                // requested account does not, and otherwise Account.equals decides.
                if (savedAccount == null) {
                    if (requestedAccount != null) {
                        sameAccount = false;
                    }
                } else {
                    sameAccount = savedAccount.equals(requestedAccount);
                }
                if (sameAccount && !signInOptions.B() && (!signInOptions.A() || savedOptions.A() && signInOptions.y().equals(savedOptions.y()))
                        && new HashSet<>(savedOptions.x()).containsAll(new HashSet<>(signInOptions.x()))) {
                    GoogleSignInAccount savedSignInAccount = c.j.a.b.b.a.g.d.p.a(context).b();
                    // Even with matching options, a saved account for which E() is true is not
                    // reused.
                    if (savedSignInAccount != null && !savedSignInAccount.E()) {
                        savedResult = new c_2(savedSignInAccount, Status.f);
                    } else {
                        savedResult = null;
                    }
                } else {
                    savedResult = null;
                }
            } else {
                savedResult = null;
            }
            c.j.a.b.e.j.g_2 pendingResult;
            // There are three outcomes. An eligible saved result completes at once; c() equal to 3
            // completes at once with a null account and Status(4); anything else runs the i_2 call
            // through apiClient.
            if (savedResult != null) {
                c.j.a.b.b.a.g.d.h_2.a.a("Eligible saved sign in result found");
                pendingResult = a_2.a(savedResult, apiClient);
            } else if (noSilentSignIn) {
                pendingResult = a_2.a(new c_2(null, new Status(4)), apiClient);
            } else {
                c.j.a.b.b.a.g.d.h_2.a.a("trySilentSignIn()");
                c.j.a.b.e.j.n.d_2 signInCall = apiClient.a(new c.j.a.b.b.a.g.d.i_2(apiClient, context, signInOptions));
                pendingResult = new n<>(signInCall);
            }
            c.j.a.b.b.a.g.b_2.a_2 resultConverter = c.j.a.b.b.a.g.b_2.j;
            s.b_2 statusConverter = s.a;
            c.j.a.b.n.i_2 taskSource = new c.j.a.b.n.i_2<>();
            // The pending result is bridged to taskSource's task through g0 with the j and s.a
            // converters, and the listeners below attach to that task.
            pendingResult.a(new g0(pendingResult, taskSource, resultConverter, statusConverter));
            e0 task = taskSource.a;
            task.a((c.j.a.b.n.e_2<GoogleSignInAccount>) account -> {
                // The progress dialog stays up on success; only the failure path below hides it.
                viewModel.onSignedIn(account);
            });
            c.j.a.b.n.d_2 failureListener = e -> {
                hideProgress();
                // Any failure of the task hides progress and ends on the login screen.
                getNavController().a(new b.s.a_2(R.id.action_unregisteredFragment_to_loginFragment));
            };
            task.a(j_2.a, failureListener);
        }));
    }

    @Override
    public void d0 () {
        // signedIn is set to false rather than null; the observer below acts only on true, so this
        // emits no navigation.
        PurchaseManager.getInstance().products.clear();
        SessionManager.getInstance().signedIn.b(false);
        F = true;
    }

    @Override
    public void observeViewModel(UnregisteredViewModel viewModel) {
        super.observeViewModel(viewModel);

        SessionManager.getInstance().signedIn.a(this, (Boolean isAuthenticated) -> {
            if (isAuthenticated == null) return;
            else if (isAuthenticated == true) {
                User session = app.api.SessionManager.getInstance().session;
                // Uses the first server of the current session when the session exists and b_2.a
                // does not flag its server list; otherwise the view model is asked for a server.
                if ((session != null) && (!b_2.a(session.getServers()))) {
                    String serverJson = Utils.toJson(session.getServers().get(0));
                    getNavController().a(new ActionUnregisteredFragmentToVpnFragment(serverJson, null));
                } else {
                    viewModel.requestServer();
                }
            }
        });
        viewModel.showPackages.a(this, (Boolean isValid) -> {
            // Only a true value navigates, passing both server and user data as JSON.
            if (isValid) {
                String serverJson = Utils.toJson(viewModel.getServerData());
                String user = Utils.toJson(viewModel.getUserData());
                getNavController().a(new ActionUnregisteredFragmentToLocationAndPackageSelectorFragment(serverJson, user, null));
            }
        });
        PurchaseManager.getInstance().loading.a(this, (Boolean ignored) -> {
            // The emitted value is ignored, so every emission of PurchaseManager.loading, such as
            // the true that MainActivity posts when billing setup succeeds, passes the client on;
            // getBillingClient creates one if none exists yet.
            viewModel.onBillingReady(mainActivity.getBillingClient());
       });

    }
}
