/*
 * Base for fragments that pair a layout with a view model of type VM and mirror its loading, error
 * and message values onto MainActivity. a(Context) stores mainActivity, b(Bundle) creates the view
 * model and observes it, and a(LayoutInflater, ...) inflates getLayoutId() and calls initViews.
 * showProgress and hideProgress use mainActivity, so they need a(Context) to have run.
 */
package com.ixrovan.vpn.ui;

import a.a.b.b.a_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.sdk.common.viewmodel.BaseViewModel;

public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {
    public VM viewModel;
    public MainActivity mainActivity;

    public abstract int getLayoutId();

    public NavController getNavController() {
        return a_2.a(mainActivity, com.ixrovan.vpn.R.id.mainFragment);
    }

    public abstract VM createViewModel();

    public void hideProgress() {
        mainActivity.setLoadingVisible(false);
    }

    public void showProgress() {
        mainActivity.setLoadingVisible(true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the view is not added to container here. initViews sees the
        // inflated view before it is returned.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    public abstract void initViews(View view);

    @Override
    public void a(Context context) {
        super.a(context);
        // Casts the result of h() to MainActivity. A result of any other type throws
        // ClassCastException.
        mainActivity = (MainActivity) h();
        d().a();
    }

    public void observeViewModel(VM viewModel) {
        // true maps to showProgress and false to hideProgress, both of which toggle the loading
        // view on mainActivity.
        viewModel.loadingState.a(this, loading -> {
            if (loading) {
                showProgress();
            } else {
                hideProgress();
            }
        });
        viewModel.error.a(this, this::showError);
        viewModel.message.a(this, this::showMessage);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // A new view model is created and observed on each b call.
        viewModel = createViewModel();
        observeViewModel(viewModel);
    }

    public abstract void showError(String error);

    public abstract void showMessage(String message);
}
