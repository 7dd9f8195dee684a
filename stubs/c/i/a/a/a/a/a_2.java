// Stand-in for ReactiveNetwork's Connectivity event (shortened name c.i.a.a.a.a.a_2).
package c.i.a.a.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class a_2 {
    /** The active network's state; DISCONNECTED when there is none. */
    public final NetworkInfo.State a_5;

    public a_2(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        a_5 = info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }
}
