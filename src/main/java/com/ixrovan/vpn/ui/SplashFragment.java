/*
 * Shows a progress bar while SplashViewModel loads, then routes once: to the VPN screen with the
 * server as JSON when authenticated, otherwise to the unregistered screen. A load failure shows a
 * dialog whose callback restarts the load.
 */
package com.ixrovan.vpn.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import b.o.v;
import b.s.a_2;

import c.a.a.b_2;
import c.a.a.g_2;
import c.a.a.q;
import app.vpn.nav.ActionSplashFragmentToVpnFragment;
import app.vpn.nav.Utils;
import app.vpn.client.viewmodel.SplashViewModel;

import com.ixrovan.vpn.R;

public class SplashFragment extends BaseFragment<SplashViewModel> {

    public ProgressBar progressBar;

    /**
     * Set before the first navigation, so later emissions of authenticated cannot navigate a
     * second time.
     */
    public boolean navigated = false;

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String errorMessage) {
        // A null or empty message falls back to the unknown_error string.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = c(R.string.unknown_error);
        }
        progressBar.setVisibility(View.GONE);

        g_2.a_2 builder = new g_2.a_2(mainActivity);
        builder.K = q.LIGHT;
        builder.b(R.color.colorPrimary);
        builder.a(R.color.colorPrimaryDark);
        builder.b_4 = c(R.string.app_name);
        builder.a(errorMessage);
        builder.m = c(R.string.button_OK);
        // The retry path shows the bar again before reloading, reversing the GONE set above.
        builder.A = (g_2 dialog, b_2 which) -> {
            progressBar.setVisibility(View.VISIBLE);
            viewModel.load();
        };
        new g_2(builder).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public SplashViewModel createViewModel() {
        return new v(this).a( SplashViewModel.class);
    }

    @Override
    public void observeViewModel(SplashViewModel viewModel) {
        super.observeViewModel(viewModel);

        viewModel.authenticated.a(this, (Boolean isAuthenticated) -> {
            // A null value neither navigates nor sets the guard, so the next real value still
            // routes.
            if ((isAuthenticated == null) || (navigated)) return;

            navigated = true;
            if (isAuthenticated) {
                // The server is passed to the next screen as a JSON string argument.
                String serverJson = Utils.toJson(viewModel.getServer());
                getNavController().a(new ActionSplashFragmentToVpnFragment(serverJson, null));
            } else {
                getNavController().a(new a_2(R.id.action_splashFragment_to_unregisteredFragment));
            }
        });
    }

    @Override
    public void initViews(View view) {
        progressBar = view.findViewById(R.id.progressBar);

        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            // mutate gives this bar its own drawable state, so the white tint does not spread to
            // other users of the same drawable.
            Drawable progressDrawable = indeterminateDrawable.mutate();
            a.a.b.b.a_2.c(progressDrawable, C().getColor(R.color.white));
            progressBar.setProgressDrawable(progressDrawable);
        }

        viewModel.load();
        progressBar.setVisibility(View.VISIBLE);
    }
}
