package vpn.launch;

import android.content.DialogInterface;

import app.resources.StringIds;

import vpn.launch.core.StatusUpdater;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ConnectionStatus;

public class CancelPasswordListener implements DialogInterface.OnClickListener {
    public final LaunchVPN vpn;

    public CancelPasswordListener(LaunchVPN vpn) {
        this.vpn = vpn;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reports the cancelled-password status as not connected before the launch activity
        // closes.
        StatusUpdater.update("USER_VPN_PASSWORD_CANCELLED", "",
                StringIds.state_user_vpn_password_cancelled,
                ConnectionStatus.LEVEL_NOTCONNECTED);
        vpn.finish();
    }
}
