// Stand-in for OpenVPN's launch activity (de.blinkt.openvpn.LaunchVPN): asks for a missing password, then starts OpenVPNService.
package de.blinkt.openvpn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixrovan.vpn.R;

import d.a.a.h.u;

import de.blinkt.openvpn.core.OpenVPNService;

import vpn.launch.CancelPasswordListener;
import vpn.launch.CredentialsDialogListener;
import vpn.launch.PasswordVisibilityListener;
import vpn.launch.f_2;

public class LaunchVPN extends Activity {
    public f_2 profile;
    /** Passwords typed in but not saved in the profile. */
    public String vpnPassword;
    public String keyPassword;
    /** Bound once the credentials are in; starts the connection. */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            unbindService(this);
            startVpn();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profile = u.d(this).a.get(getIntent().getStringExtra(OpenVPNService.EXTRA_UUID));
        if (profile == null) {
            finish();
        } else if (TextUtils.isEmpty(profile.A)) {
            askForPassword();
        } else {
            startVpn();
        }
    }

    private void askForPassword() {
        View view = getLayoutInflater().inflate(R.layout.launchvpn_credentials, null);
        ((EditText) view.findViewById(R.id.username)).setText(profile.B);
        EditText password = view.findViewById(R.id.password);
        ((CheckBox) view.findViewById(R.id.show_password))
                .setOnCheckedChangeListener(new PasswordVisibilityListener(this, view));
        new AlertDialog.Builder(this)
                .setTitle(R.string.pw_request_dialog_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok,
                        new CredentialsDialogListener(this, R.string.password, view, password))
                .setNegativeButton(android.R.string.cancel, new CancelPasswordListener(this))
                .setCancelable(false)
                .show();
    }

    private void startVpn() {
        // The service starts at once with no VPN permission request, whereas OpenVPN's launcher
        // first asks Android for that permission through VpnService.prepare before connecting.
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.putExtra(OpenVPNService.EXTRA_UUID, profile.q0_2.toString());
        intent.putExtra(OpenVPNService.EXTRA_PASSWORD, vpnPassword);
        startService(intent);
        finish();
    }
}
