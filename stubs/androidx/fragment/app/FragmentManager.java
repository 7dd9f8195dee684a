// Stand-in for androidx's FragmentManager: attaches fragments, makes and drops their views in their container
// and moves their lifecycle. Views exist while the manager is started (its activity or parent fragment is).
package androidx.fragment.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import b.b.k.l_2;
import b.o.g;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final l_2 activity;
    final Fragment parent;
    // added: the fragments now in their containers; alive: every attached fragment not yet destroyed.
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<Fragment> alive = new ArrayList<>();
    boolean started;

    public FragmentManager(l_2 activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    // findFragmentById: the last added fragment in that container.
    public Fragment b(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) return added.get(i);
        }
        return null;
    }

    // getFragments
    public List<Fragment> k() {
        return added;
    }

    // Puts the fragment into its container: attached and created the first time; its view made and started
    // when this manager is started.
    public void add(Fragment fragment, int containerId, Bundle arguments) {
        if (!alive.contains(fragment)) {
            alive.add(fragment);
            fragment.activity = activity;
            fragment.containerId = containerId;
            fragment.arguments = arguments;
            fragment.F = false;
            fragment.a(activity);
            check(fragment, "a(Context)");
            fragment.F = false;
            fragment.b((Bundle) null);
            check(fragment, "b(Bundle)");
        }
        added.add(fragment);
        if (started) show(fragment);
    }

    // Takes the fragment out of its container and drops its view; the fragment itself lives on.
    public void hide(Fragment fragment) {
        added.remove(fragment);
        if (fragment.children != null) fragment.children.stop();
        if (fragment.lifecycle.a() == g.STARTED) fragment.lifecycle.a(g.CREATED);
        if (fragment.view != null) {
            fragment.F = false;
            fragment.f0();
            check(fragment, "f0()");
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            fragment.view = null;
        }
    }

    // Hides and destroys the fragment and its children.
    public void remove(Fragment fragment) {
        hide(fragment);
        if (fragment.children != null) fragment.children.destroy();
        alive.remove(fragment);
        fragment.lifecycle.a(g.DESTROYED);
        fragment.F = false;
        fragment.d0();
        check(fragment, "d0()");
    }

    void show(Fragment fragment) {
        if (fragment.view == null) {
            ViewGroup container = parent != null && parent.view != null
                    ? parent.view.findViewById(fragment.containerId) : activity.findViewById(fragment.containerId);
            View view = fragment.a(activity.getLayoutInflater(), container, null);
            // It may have navigated away while making its view.
            if (!added.contains(fragment)) return;
            fragment.view = view;
            if (view != null) container.addView(view);
        }
        fragment.lifecycle.a(g.STARTED);
        if (fragment.children != null && fragment.lifecycle.a() == g.STARTED) fragment.children.start();
    }

    public void start() {
        started = true;
        for (Fragment fragment : new ArrayList<>(added)) {
            if (started && added.contains(fragment)) show(fragment);
        }
    }

    public void stop() {
        started = false;
        for (Fragment fragment : added) {
            if (fragment.children != null) fragment.children.stop();
            if (fragment.lifecycle.a() == g.STARTED) fragment.lifecycle.a(g.CREATED);
        }
    }

    public void destroy() {
        while (!alive.isEmpty()) {
            remove(alive.get(alive.size() - 1));
        }
    }

    static void check(Fragment fragment, String call) {
        if (!fragment.F) {
            throw new IllegalStateException("Fragment " + fragment + " did not call through to super." + call);
        }
    }
}
