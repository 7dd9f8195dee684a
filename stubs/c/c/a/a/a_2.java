// Stand-in for Play billing's broadcast manager (shortened name c.c.a.a.a_2): holds the purchases-updated receiver.
package c.c.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class a_2 {

    public Context a;
    public b_2 b;

    public a_2(Context context, s listener) {
        a = context;
        b = new b_2(listener);
    }

    public s a() {
        return b.a;
    }

    /** Hands a purchases-updated broadcast to the listener; b is set once it is registered. */
    public static class b_2 extends BroadcastReceiver {
        public s a;
        public boolean b;
        /** Set by a test's own call that connects a store; with no store no purchase is passed on. */
        public boolean storeConnected;

        public b_2(s listener) {
            a = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!storeConnected) return;
            Bundle extras = intent.getExtras();
            n.b_2 result = n.a();
            result.a = c.c.a.b.a_2.b(extras, "BillingBroadcastManager");
            result.b = c.c.a.b.a_2.a(extras, "BillingBroadcastManager");
            a.b(result.a(), c.c.a.b.a_2.c(extras));
        }
    }
}
