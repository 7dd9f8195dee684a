// Stand-in for ReactiveNetwork's NetworkObservingStrategy (shortened name c.i.a.a.a.a.b.a.a_2).
package c.i.a.a.a.a.b.a;

import android.content.Context;

import io.reactivex.Observable;

public interface a_2 {
    /** observeNetworkConnectivity: the current state at once, then each change. */
    Observable<c.i.a.a.a.a.a_2> a(Context context);
}
