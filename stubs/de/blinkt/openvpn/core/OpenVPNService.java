// Stand-in for OpenVPN's VPN service (de.blinkt.openvpn.core.OpenVPNService): reports a connection's states, makes no tunnel.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import d.a.a.h.i_2;
import d.a.a.h.u;
import d.a.a.h.x;

import vpn.launch.f_2;

public class OpenVPNService extends Service {
    /** Extras of the start intent: the profile's UUID and a password not saved in the profile. */
    public static final String EXTRA_UUID = "de.blinkt.openvpn.shortcutProfileUUID";
    public static final String EXTRA_PASSWORD = "de.blinkt.openvpn.password";
    private static final String[] STATES = {"CONNECTING", "WAIT", "AUTH", "GET_CONFIG", "ASSIGN_IP", "CONNECTED"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The profile being connected or connected, null when stopped. */
    private f_2 profile;
    private String password;
    /** Counts the starts and stops, so the steps of an older connection end. */
    private int run;

    private final i_2.a_2 binder = new i_2.a_2() {
        @Override
        public void a(boolean replaceConnection) {
            if (profile != null) {
                profile = null;
                run++;
                x.a("NOPROCESS", "No process running.", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Starts a connection for the profile named by EXTRA_UUID; each state follows in its own main-thread turn. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        f_2 started = u.d(this).a.get(intent.getStringExtra(EXTRA_UUID));
        if (started != null) {
            profile = started;
            password = TextUtils.isEmpty(started.A) ? intent.getStringExtra(EXTRA_PASSWORD) : started.A;
            int current = ++run;
            handler.post(() -> step(current, 0));
        }
        return START_NOT_STICKY;
    }

    private void step(int current, int i) {
        if (current != run) {
            return;
        }
        String state = STATES[i];
        if (state.equals("AUTH") && (TextUtils.isEmpty(profile.B) || TextUtils.isEmpty(password))) {
            // Stays up until stopped, as after a refused login.
            x.a("AUTH_FAILED", "No username or password", 0, ConnectionStatus.LEVEL_AUTH_FAILED);
            return;
        }
        if (state.equals("CONNECTED")) {
            x.a(state, "SUCCESS," + profile.remoteHost + "," + profile.remotePort, 0, ConnectionStatus.LEVEL_CONNECTED);
            x.b(profile.q0_2.toString());
            return;
        }
        x.a(state, "", 0, i < 2 ? ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET
                : ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED);
        handler.post(() -> step(current, i + 1));
    }
}
