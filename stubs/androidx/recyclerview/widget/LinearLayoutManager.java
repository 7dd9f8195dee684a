// Stand-in for AndroidX LinearLayoutManager: the orientation and order that RecyclerView lays its items in.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public final int orientation;
    public final boolean reverse;

    public LinearLayoutManager(int orientation, boolean reverse) {
        this.orientation = orientation;
        this.reverse = reverse;
    }
}
