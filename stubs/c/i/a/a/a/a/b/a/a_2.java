// Stand-in for ReactiveNetwork's NetworkObservingStrategy (shortened name c.i.a.a.a.a.b.a.a_2).
package c.i.a.a.a.a.b.a;

import android.content.Context;

import f.b.d_2;

public interface a_2 {
    /** observeNetworkConnectivity: the current state at once, then each change. */
    d_2<c.i.a.a.a.a.a_2> a(Context context);
}
