/*
 * Shows one server's location and status, keeps that status fresh through the view model, and
 * drives the VPN connection from it. initViews decodes the server from a JSON navigation argument,
 * binds the views, starts status polling and renders the first status. Polled results reach
 * updateStatus, which stores the newest server and asks the activity to connect once the server is
 * RUNNING. Connection-state changes then repaint the status button and switch its tap handling on
 * or off. The server field is shared by updateStatus, the tap listener and the NO_PROCESS branch,
 * so each of them sees the most recently delivered server.
 */
package com.ixrovan.vpn.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b.o.v;

import app.model.Location;

import app.core.AnalyticsLogger;
import app.core.DebouncedClickListener;
import app.core.SessionManager;
import app.vpn.nav.VPNFragmentArgs;
import app.vpn.nav.ViewStyles;
import app.vpn.viewmodel.VPNViewModel;

import c.a.a.g_2;
import c.a.a.q;
import c.f.a.c_2;

import com.google.gson.Gson;
import com.ixrovan.openvpn.IxroVanVPN;
import com.ixrovan.vpn.R;
import com.ixrovan.vpn.ui.view.StatusButton;

import io.swagger.client.model.Server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;


public class VPNFragment extends BaseFragment<VPNViewModel> {
    public Server server;
    public ImageView locationImage;
    public TextView locationTitle;
    public StatusButton statusButton;
    public TextView firstDescription;
    public TextView secondDescription;
    /**
     * Taps do nothing unless the server status is RUNNING. The event name depends on
     * d.a.a.h.b_2.b as read after disconnectVpn returns. Each event goes out twice, once
     * with a null value.
     */
    public DebouncedClickListener statusClickListener = new DebouncedClickListener(v -> {
        if (server != null && server.getStatus() == Server.StatusEnum.RUNNING) {
            mainActivity.disconnectVpn();
            if (d.a.a.h.b_2.b) {
                String country = server.getLocation().getName();
                Bundle bundle = new Bundle();
                bundle.putString("Country", country);
                AnalyticsLogger.logEvent("connect", bundle);
                AnalyticsLogger.logEventWithValue("connect", null, bundle);
            } else {
                String country = server.getLocation().getName();
                Bundle bundle = new Bundle();
                bundle.putString("Country", country);
                AnalyticsLogger.logEvent("disconnect", bundle);
                AnalyticsLogger.logEventWithValue("disconnect", null, bundle);
            }
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vpn;
    }

    @Override
    public VPNViewModel createViewModel() {
        return new v(this).a(VPNViewModel.class);
    }

    @Override
    public void initViews(View view) {
        // The server is passed as a JSON string in the "server" navigation argument.
        Bundle arguments = m();
        HashMap<String, Object> argumentMap = new HashMap<>();
        arguments.setClassLoader(VPNFragmentArgs.class.getClassLoader());
        // A missing key or a null value throws, so this screen cannot open without the argument;
        // an empty string passes these checks and leaves server null.
        if (!arguments.containsKey("server")) {
            throw new IllegalArgumentException("Required argument \"server\" is missing and does not have an android:defaultValue");
        }
        String serverArgument = arguments.getString("server");
        if (serverArgument == null) {
            throw new IllegalArgumentException("Argument \"server\" is marked as non-null but was passed a null value.");
        }
        // The value is put into the map and read straight back, so serverJson always equals
        // serverArgument.
        argumentMap.put("server", serverArgument);
        String serverJson = (String) argumentMap.get("server");
        // Gson builds the Server from the JSON text; an empty string yields null, and the block
        // below is then skipped.
        server = TextUtils.isEmpty(serverJson) ? null : new Gson().fromJson(serverJson, Server.class);
        locationImage = view.findViewById(R.id.locationImage);
        locationTitle = view.findViewById(R.id.locationTitle);
        statusButton = view.findViewById(R.id.statusButton);
        firstDescription = view.findViewById(R.id.firstDescription);
        secondDescription = view.findViewById(R.id.secondDescription);
        // With no server there is nothing to show, poll or connect.
        if (server != null) {
            Location location = server.getLocation();
            c_2.c(mainActivity).a(mainActivity).a(location.getImageUrl()).a(locationImage);
            locationTitle.setText(location.getName());
            // Polling starts before the first render; its results come back through the
            // serverState observer registered in observeViewModel.
            viewModel.startStatusPolling(server, 0L);
            updateStatus(server);
        }
        // Registers a callback object bound to this fragment's lifecycle, with enabled set to
        // true; its a() finishes the host activity.
        mainActivity.b().a(this, new b.a.b_2(true) {
            @Override
            public void a() {
                mainActivity.finish();
            }
        });
    }

    @Override
    public void observeViewModel(VPNViewModel viewModel) {
        super.observeViewModel(viewModel);
        // Each new server value from polling is routed to updateStatus, which repaints the screen
        // and may start a connection.
        viewModel.serverState.a(this, this::updateStatus);

        SessionManager.getInstance().connectionState.a(this, state -> {
            // The tap listener is attached first on every state change; the in-progress branch
            // below removes it again, so taps are ignored while a connection is being set up.
            statusButton.setOnClickListener(statusClickListener);

            List<IxroVanVPN.VpnState> states = new ArrayList<>(Arrays.asList(IxroVanVPN.VpnState.CONNECTING, IxroVanVPN.VpnState.RECONNECTING, IxroVanVPN.VpnState.WAIT, IxroVanVPN.VpnState.AUTH, IxroVanVPN.VpnState.GET_CONFIG, IxroVanVPN.VpnState.ASSIGN_IP));
            // These six states share the blinking "connection" look; every state outside them
            // falls to the else branch.
            if (states.contains(state)) {
                statusButton.setOnClickListener(null);
                statusButton.setBackground(ViewStyles.connectingBackground(mainActivity));
                statusButton.setStatusText(R.string.connection);
                statusButton.setStatusImage(R.drawable.np_connecting);
                statusButton.startBlinking();
            } else {
                if (state == IxroVanVPN.VpnState.CONNECTED) {
                    firstDescription.setText(R.string.connection_secure);
                    statusButton.setBackground(ViewStyles.connectedBackground(mainActivity));
                    statusButton.setStatusText(R.string.connected);
                    statusButton.setStatusImage(R.drawable.np_locked);
                } else {
                    // NO_PROCESS asks the activity to connect again with the current server, then
                    // still shows the disconnected look below.
                    if (state == IxroVanVPN.VpnState.NO_PROCESS) {
                        mainActivity.connectVpn(server);
                    } else if (state == IxroVanVPN.VpnState.AUTH_FAILED) {
                        Toast.makeText(mainActivity, R.string.auth_failed, Toast.LENGTH_LONG).show();
                    } else if (state == IxroVanVPN.VpnState.RETRY_FAILED) {
                        Toast.makeText(mainActivity, R.string.retry_failed, Toast.LENGTH_LONG).show();
                    }

                    // Every state other than CONNECTED and the six in-progress ones ends here,
                    // including AUTH_FAILED and RETRY_FAILED after their toast.
                    firstDescription.setText(R.string.connection_not_secure);
                    statusButton.setBackground(ViewStyles.disconnectedBackground(mainActivity));
                    statusButton.setStatusText(R.string.disconnected);
                    statusButton.setStatusImage(R.drawable.np_unlocked);
                }

                // Runs for both the connected and the disconnected look, so blinking only
                // continues while an in-progress state is current.
                statusButton.stopBlinking();
            }
        });

        SessionManager.getInstance().flagState.a(this, state -> {
            StatusButton statusButton = this.statusButton;
            // This flag switches taps on or off independently, but the next connection-state
            // change re-attaches the listener whatever the flag holds.
            statusButton.setOnClickListener(state ? statusClickListener : null);
        });
    }

    @Override
    public void d0() {
        mainActivity.finish();
        F = true;
    }

    @Override
    public void showError(String errmessage) {
        // A null or empty message falls back to the unknown_error string, so the dialog never
        // shows blank text.
        String message = TextUtils.isEmpty(errmessage) ? c(R.string.unknown_error) : errmessage;
        g_2.a_2 builder = new g_2.a_2(mainActivity);
        builder.K = q.LIGHT;
        builder.b(R.color.colorPrimary);
        builder.a(R.color.colorPrimaryDark);
        builder.b_4 = c(R.string.app_name);
        builder.a(message);
        builder.m = c(R.string.button_OK);
        new g_2(builder).show();
    }

    /**
     * Messages are ignored on this screen; only errors produce a dialog.
     */
    @Override
    public void showMessage(String message) {}

    /**
     * Replaces the shared server with the latest polled value before rendering, so later taps and
     * reconnects use it.
     */
    public final void updateStatus(Server server) {
        this.server = server;

        Server.StatusEnum status = server.getStatus();
        if (status == Server.StatusEnum.RUNNING) {
            // A RUNNING server triggers a connect request; the button keeps the disconnected look
            // until the connection-state observer reports a newer state.
            mainActivity.connectVpn(server);

            statusButton.setBackground(ViewStyles.disconnectedBackground(mainActivity));
            statusButton.setStatusText(R.string.disconnected);
            firstDescription.setText(R.string.connection_not_secure);
            secondDescription.setText(C().getString(R.string.dedicated_ip, server.getIp()));
            statusButton.stopBlinking();
        } else {
            // Any status other than RUNNING is treated as still being set up, so the button blinks
            // with the preparing background.
            statusButton.startBlinking();
            statusButton.setBackground(ViewStyles.preparingBackground(mainActivity));
            firstDescription.setVisibility(View.VISIBLE);
            firstDescription.setText(server.getStatusMessage());
            if (status == Server.StatusEnum.PREPARING) {
                statusButton.setStatusText(R.string.preparing_server);
                secondDescription.setText(C().getString(R.string.dedicated_ip, server.getIp()));
            } else {
                statusButton.setStatusText(R.string.creating_server);
                secondDescription.setText(R.string.creating_status_text);
            }
        }
    }
}
