/*
 * Handles the cancel button of the VPN password prompt: it passes a not-connected
 * USER_VPN_PASSWORD_CANCELLED status to x.a and then closes the launch activity.
 */
package vpn.launch;

import android.content.DialogInterface;

import com.ixrovan.vpn.R;

import d.a.a.h.x;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ConnectionStatus;

public class CancelPasswordListener implements DialogInterface.OnClickListener {
    public final LaunchVPN vpn;

    public CancelPasswordListener(LaunchVPN vpn) {
        this.vpn = vpn;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        x.a("USER_VPN_PASSWORD_CANCELLED", "",
                R.string.state_user_vpn_password_cancelled,
                ConnectionStatus.LEVEL_NOTCONNECTED);
        // The launch activity is finished after the status call, so the connect attempt ends
        // without binding the service.
        vpn.finish();
    }
}
