// Stand-in for AndroidX LinearLayoutManager: the orientation that RecyclerView lays its items in; the app never reverses them.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
        this.orientation = orientation;
    }
}
