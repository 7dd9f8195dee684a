// Stand-in for ReactiveNetwork's Lollipop strategy (shortened name c.i.a.a.a.a.b.a.b.a_2): a network callback.
package c.i.a.a.a.a.b.a.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

public class a_2 extends Watch {
    @Override
    Runnable register(Context context, Runnable emit) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                emit.run();
            }

            @Override
            public void onLost(Network network) {
                emit.run();
            }
        };
        manager.registerNetworkCallback(new NetworkRequest.Builder().build(), callback);
        return () -> manager.unregisterNetworkCallback(callback);
    }
}
