/*
 * Handles confirmation of a credentials prompt in the VPN launch flow. dialogType selects between
 * a username and password form and a single-field key password, and the values are written to the
 * launch activity or its profile. OpenVPNService is bound only after they are stored.
 */
package vpn.launch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixrovan.vpn.R;

import de.blinkt.openvpn.core.OpenVPNService;

import de.blinkt.openvpn.LaunchVPN;

public class CredentialsDialogListener implements DialogInterface.OnClickListener {
    public final View dialogView;
    public final EditText inputText;
    public final LaunchVPN vpn;
    public final int dialogType;

    public CredentialsDialogListener(LaunchVPN vpn, int dialogType, View dialogView, EditText inputText) {
        this.vpn = vpn;
        this.dialogType = dialogType;
        this.dialogView = dialogView;
        this.inputText = inputText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dialogType is compared with the R.string.password resource id; any other id is treated
        // as the key password prompt.
        if (dialogType == R.string.password) {
            vpn.profile.B = ((EditText) dialogView.findViewById(R.id.username)).getText().toString();
            String password = ((EditText) dialogView.findViewById(R.id.password)).getText().toString();
            CheckBox save = (CheckBox) dialogView.findViewById(R.id.save_password);
            // When checked, the password is written to profile.A; otherwise profile.A is cleared
            // and the password is held only in vpnPassword on the activity.
            if (save.isChecked()) {
                vpn.profile.A = password;
            } else {
                vpn.profile.A = null;
                vpn.vpnPassword= password;
            }
        } else {
            vpn.keyPassword = inputText.getText().toString();
        }

        Intent intent = new Intent(vpn, OpenVPNService.class);
        // BIND_AUTO_CREATE starts the service if it is not running, and vpn.serviceConnection
        // receives the bound callback.
        vpn.bindService(intent, vpn.serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
