// Stand-in for androidx's Fragment (shortened member names): a part of a screen with its own lifecycle, view and
// child fragments, driven by its FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.b.k.l_2;
import b.o.g;
import b.o.j_2;

public class Fragment implements j_2 {
    // Set by each lifecycle call of this class; the manager checks that overrides called through (or set it).
    public boolean F;

    final g lifecycle = new g();
    l_2 activity;
    Bundle arguments;
    int containerId;
    View view;
    FragmentManager children;

    @Override
    public g d() {
        return lifecycle;
    }

    // onAttach
    public void a(Context context) {
        F = true;
    }

    // onCreate
    public void b(Bundle savedInstanceState) {
        F = true;
    }

    // onCreateView: the view the manager adds into the container (none by default).
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onActivityResult
    public void a(int requestCode, int resultCode, Intent data) {
    }

    // startActivityForResult through the activity
    public void a(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public String c(int resId) {
        return C().getString(resId);
    }

    public Resources C() {
        return activity.getResources();
    }

    public l_2 h() {
        return activity;
    }

    // getArguments
    public Bundle m() {
        return arguments;
    }

    // getChildFragmentManager
    public FragmentManager n() {
        if (children == null) {
            children = new FragmentManager(activity, this);
        }
        return children;
    }

    // onDestroy
    public void d0() {
        F = true;
    }

    // onDestroyView
    public void f0() {
        F = true;
    }
}
