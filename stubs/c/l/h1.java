// Stand-in for OneSignal (shortened name c.l.h1): init records the builder it was started with.
package c.l;

import android.content.Context;

public class h1 {
    public static f_2 started;

    public enum n {
        Notification
    }

    // startInit
    public static f_2 d(Context context) {
        return new f_2(context);
    }

    public static class f_2 {
        public final Context context;
        public n inFocusDisplaying;
        public boolean unsubscribeWhenDisabled;

        f_2(Context context) {
            this.context = context;
        }

        public void a(n display) {
            inFocusDisplaying = display;
        }

        public void a(boolean unsubscribe) {
            unsubscribeWhenDisabled = unsubscribe;
        }

        public void a() {
            // This only records the builder as started, whereas OneSignal's init sets up the SDK.
            started = this;
        }
    }
}
