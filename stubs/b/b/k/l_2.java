// Stand-in for AppCompatActivity (shortened name b.b.k.l_2): an activity with a lifecycle, fragments and a back dispatcher.
package b.b.k;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import b.a.c_2;
import b.o.g;
import b.o.j_2;

/**
 * Extends plain Activity and drives its own lifecycle, fragments and back dispatcher, unlike
 * AppCompatActivity, whose superclasses do this.
 */
public class l_2 extends Activity implements j_2 {
    final g lifecycle = new g();
    final FragmentManager fragments = new FragmentManager(this, null);
    final c_2 backDispatcher = new c_2();

    @Override
    public g d() {
        return lifecycle;
    }

    public FragmentManager h() {
        return fragments;
    }

    public c_2 b() {
        return backDispatcher;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.a(g.STARTED);
        fragments.start();
    }

    @Override
    protected void onStop() {
        fragments.stop();
        lifecycle.a(g.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.destroy();
        lifecycle.a(g.DESTROYED);
        super.onDestroy();
    }

    // A callback first, else the navigation pops, else the activity finishes.
    @Override
    public void onBackPressed() {
        if (backDispatcher.b()) return;
        for (Fragment fragment : fragments.k()) {
            if (fragment instanceof NavHostFragment && ((NavHostFragment) fragment).navController.b()) return;
        }
        finish();
    }
}
