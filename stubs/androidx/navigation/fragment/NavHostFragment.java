// Stand-in for androidx's NavHostFragment: holds the NavController that shows the graph's fragments in the
// host's container through its child fragment manager.
package androidx.navigation.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    public NavController navController;
    final int graph;
    final int container;

    public NavHostFragment(int graph, int container) {
        this.graph = graph;
        this.container = container;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        navController = new NavController(h(), n(), graph, container);
    }
}
