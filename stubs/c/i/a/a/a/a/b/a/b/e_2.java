// Stand-in for ReactiveNetwork's pre-Lollipop strategy (shortened name c.i.a.a.a.a.b.a.b.e_2): a broadcast receiver.
package c.i.a.a.a.a.b.a.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class e_2 extends Watch {
    @Override
    Runnable register(Context context, Runnable emit) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                emit.run();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return () -> context.unregisterReceiver(receiver);
    }
}
