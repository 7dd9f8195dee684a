/*
 * Connects and disconnects a VPN profile from an activity, and turns string status callbacks into
 * VpnState values that are handed to state. importConfig parses profile text, sets the result's
 * d_4 to Build.MODEL and saves it. launchVpn finds the profile by that same value and starts
 * LaunchVPN with its q0_2 string. disconnect calls a(false) on the service that bindVpnService
 * binds. The static boolean d.a.a.h.b_2.b is shared state: toggleConnection reads it to choose
 * between connecting and disconnecting, importConfig returns early while it is true, and stop and
 * the status callback clear or set it.
 */
package com.ixrovan.openvpn;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;

import b.o.o;

import vpn.launch.f_2;
import d.a.a.h.d_2;
import d.a.a.h.i_2;
import d.a.a.h.u;
import d.a.a.h.x;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;

public class IxroVanVPN implements x.a_2, x.d_2 {
    /**
     * Static, so every instance shares one binding. It is set in onServiceConnected and cleared in
     * onServiceDisconnected, and disconnect skips the remote call while it is null.
     */
    public static i_2 vpnService;
    public o<VpnState> state = new o<>();
    public o<Boolean> connectedState = new o<>();
    public Activity activity;
    public Context context;
    /**
     * Counts AUTH_FAILED retries. It is reset to 0 on CONNECTED and when RETRY_FAILED is reached.
     */
    public int authRetryCount;
    public enum VpnState {
        CONNECTING,
        WAIT,
        AUTH,
        AUTH_FAILED,
        GET_CONFIG,
        ASSIGN_IP,
        ADD_ROUTES,
        CONNECTED,
        DISCONNECTED,
        RECONNECTING,
        EXITING,
        RESOLVE,
        TCP_CONNECT,
        AUTH_PENDING,
        NO_PROCESS,
        RETRY_FAILED
    }
    public IxroVanVPN(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void a(long in, long out, long diffIn, long diffOut) {
    }

    @Override
    public void a(String message) {

    }

    public void stop() {
        // run() is invoked directly, so disconnect and the flag reset happen on the calling thread
        // before stop returns.
        new Runnable() {
            @Override
            public void run() {
                disconnect();
                d.a.a.h.b_2.b = false;
            }
        }.run();
    }

    @Override
    public void a(String status, String detail, int resId, ConnectionStatus level, Intent intent) {

        // The whole switch runs on the activity's UI thread, so authRetryCount, the shared flag
        // and state change there. A status string matching no case changes none of them.
        activity.runOnUiThread(() -> {
            switch (status) {
                case "CONNECTING":
                    state.b(VpnState.CONNECTING);
                    break;
                case "WAIT":
                    state.b(VpnState.WAIT);
                    break;
                case "AUTH":
                    state.b(VpnState.AUTH);
                    break;
                case "AUTH_FAILED":
                    // Retry up to three times before reporting a final failure
                    if (authRetryCount == 3) {
                        authRetryCount = 0;
                        state.b(VpnState.RETRY_FAILED);
                    } else {
                        // Failures one to three find the count at 0, 1 and 2, raise it and
                        // relaunch. The fourth finds 3, resets it to 0 and reports RETRY_FAILED.
                        // Because disconnect runs before launchVpn, state receives AUTH_FAILED and
                        // then DISCONNECTED before the relaunch.
                        authRetryCount++;
                        state.b(VpnState.AUTH_FAILED);
                        disconnect();
                        launchVpn();
                    }
                    break;
                case "GET_CONFIG":
                    state.b(VpnState.GET_CONFIG);
                    break;
                case "ASSIGN_IP":
                    state.b(VpnState.ASSIGN_IP);
                    break;
                case "ADD_ROUTES":
                    state.b(VpnState.ADD_ROUTES);
                    break;
                case "CONNECTED":
                    authRetryCount = 0;
                    // Marking the flag true here means the next toggleConnection call takes the
                    // disconnect branch.
                    d.a.a.h.b_2.b = true;
                    state.b(VpnState.CONNECTED);
                    break;
                case "DISCONNECTED":
                    state.b(VpnState.DISCONNECTED);
                    break;
                case "RECONNECTING":
                    state.b(VpnState.RECONNECTING);
                    break;
                case "EXITING":
                    state.b(VpnState.EXITING);
                    break;
                case "RESOLVE":
                    state.b(VpnState.RESOLVE);
                    break;
                case "TCP_CONNECT":
                    state.b(VpnState.TCP_CONNECT);
                    break;
                case "AUTH_PENDING":
                    state.b(VpnState.AUTH_PENDING);
                    break;
                // Both cases clear the shared flag after disconnect, so the next toggleConnection
                // call tries to connect again.
                case "NOPROCESS":
                case "USER_VPN_PERMISSION_CANCELLED":
                    disconnect();
                    d.a.a.h.b_2.b = false;
                    break;
            }
        });
    }

    public final void setConnectedState(boolean b) {
        connectedState.b(b);
    }

    public o<Boolean> getConnectedState() {
        return connectedState;
    }

    public o<VpnState> getState() {
        return state;
    }

    public void toggleConnection() {
        new Runnable() {
            @Override
            public void run() {
                final boolean shouldConnect;
                if (!d.a.a.h.b_2.b) {
                    // CONNECTING is reported and the flag set before launchVpn, so a failed launch
                    // can clear the flag again.
                    state.b(VpnState.CONNECTING);
                    d.a.a.h.b_2.b = true;
                    launchVpn();
                    // launchVpn clears the flag when it starts nothing.
                    shouldConnect = d.a.a.h.b_2.b;
                } else {
                    disconnect();
                    shouldConnect = false;
                }
                d.a.a.h.b_2.b = shouldConnect;
            }
        }.run();
    }

    public void importConfig(final String username, final String password, final String configText) {
        // Returns silently while the shared flag is true, so no profile is imported during a
        // connection or an attempt.
        if (d.a.a.h.b_2.b)
            return;
        // Runs before parsing, so its cleanup happens even if parsing later fails.
        cleanupProfile();
        setConnectedState(false);
        try {
            StringReader sr = new StringReader(configText);
            BufferedReader br = new BufferedReader(sr);
            d_2 cp = new d_2();
            cp.a(br);
            f_2 vp = cp.a();
            u vpl = u.d(context);
            // Build.MODEL is the value launchVpn passes to pl.a to find this profile again. B and
            // A receive the username and password.
            vp.d_4 = Build.MODEL;
            vp.B = username;
            vp.A = password;
            // The key is the q0_2 string, the same string launchVpn puts into the intent extra.
            vpl.a.put(vp.q0_2.toString(), vp);
            u.a(context, vp, true, false);
            vpl.b(context);
            setConnectedState(true);
        } catch (Exception e) {
            // Any failure passes false to connectedState and rethrows the exception unchecked to
            // the caller.
            setConnectedState(false);
            throw new RuntimeException(e);
        }
    }

    public void bindVpnService() {
        // Registers under both listener interfaces. unregisterStateListener removes only the x.a_2
        // registration; MainActivity's onDestroy removes both.
        x.a((x.d_2) this);
        x.a((x.a_2) this);
        Intent intent = new Intent(activity, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // BIND_AUTO_CREATE creates the service if it is not running. vpnService stays null until
        // onServiceConnected fires.
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unregisterStateListener() {
        x.b((x.a_2) this);
    }

    public void unbindVpnService() {
        // Android's unbindService throws IllegalArgumentException for a connection that is not
        // bound, so this call needs bindVpnService first.
        activity.unbindService(serviceConnection);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            vpnService = i_2.a_2.a(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            vpnService = null;
        }
    };

    private void cleanupProfile() {
        // The external cache is handled only when the storage state is MEDIA_MOUNTED, since
        // getExternalCacheDir can return null otherwise.
        File cache = context.getCacheDir();
        c.j.a.b.e.m.x.b_2.a(cache);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cache = context.getExternalCacheDir();
            c.j.a.b.e.m.x.b_2.a(cache);
        }

        // Deletes every database the context lists. An empty list deletes nothing.
        String[] preferences = context.databaseList();
        for (String pref : preferences) {
            context.deleteDatabase(pref);
        }

        // Built as a sibling of the files directory: a files directory of data/files gives
        // data/shared_prefs.
        cache = new File(context.getFilesDir().getParent() + "/shared_prefs");
        c.j.a.b.e.m.x.b_2.a(cache);
        cache = context.getFilesDir();
        c.j.a.b.e.m.x.b_2.a(cache);
    }

    public final void launchVpn() {
        try {
            u pl = u.d(context);
            // If no usable profile is found, the catch clears the shared flag, posts DISCONNECTED
            // and LaunchVPN is not started.
            f_2 vp = pl.a(Build.MODEL);
            Intent intent = new Intent(activity, LaunchVPN.class);
            intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", vp.q0_2.toString());
            intent.setAction(Intent.ACTION_MAIN);
            activity.startActivity(intent);
        } catch (Exception e) {
            d.a.a.h.b_2.b = false;
            state.b(VpnState.DISCONNECTED);
        }
    }

    public final void disconnect() {
        // state receives DISCONNECTED at the end whether or not the service is bound or the remote
        // call fails.
        u.e(context);
        if (vpnService != null) {
            try {
                vpnService.a(false);
                // Unregistered only after a successful remote call. With no bound service, or
                // after a RemoteException, the listener stays registered.
                unregisterStateListener();
            } catch (RemoteException e) {
                x.a(e);
            }
        }
        state.b(VpnState.DISCONNECTED);
    }
}
