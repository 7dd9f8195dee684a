// Stand-in for OpenVPN's status hub (shortened name d.a.a.h.x): hands state strings to the registered listeners.
package d.a.a.h;

import android.content.Intent;
import android.util.Log;

import de.blinkt.openvpn.core.ConnectionStatus;

import java.util.concurrent.CopyOnWriteArrayList;

public class x {
    /** Byte-count listener: totals and the change since the last count. */
    public interface a_2 {
        void a(long in, long out, long diffIn, long diffOut);
    }

    /** State listener: each state string, and the UUID of the connected profile. */
    public interface d_2 {
        void a(String state, String detail, int resId, ConnectionStatus level, Intent intent);

        void a(String uuid);
    }

    private static final CopyOnWriteArrayList<d_2> stateListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<a_2> byteCountListeners = new CopyOnWriteArrayList<>();

    /** Registers a state listener once; registering it again changes nothing. */
    public static void a(d_2 listener) {
        stateListeners.addIfAbsent(listener);
    }

    /** Registers a byte-count listener and gives it the count so far: nothing, as no tunnel is made. */
    public static void a(a_2 listener) {
        if (byteCountListeners.addIfAbsent(listener)) {
            listener.a(0, 0, 0, 0);
        }
    }

    public static void b(d_2 listener) {
        stateListeners.remove(listener);
    }

    public static void b(a_2 listener) {
        byteCountListeners.remove(listener);
    }

    /** Delivers a state string to the state listeners, on the calling thread. */
    public static void a(String state, String detail, int resId, ConnectionStatus level) {
        for (d_2 listener : stateListeners) {
            listener.a(state, detail, resId, level, null);
        }
    }

    /** Tells the state listeners which profile is connected. */
    public static void b(String uuid) {
        for (d_2 listener : stateListeners) {
            listener.a(uuid);
        }
    }

    public static void a(Exception e) {
        Log.e("OpenVPN", "VPN error", e);
    }
}
