// Stand-in for OpenVPN's VPN profile (shortened name vpn.launch.f_2): what the config parser read.
package vpn.launch;

import java.util.UUID;

public class f_2 {
    /** Profile name. */
    public String d_4;
    public UUID q0_2 = UUID.randomUUID();
    /** Username and password; a null or empty password is asked for by LaunchVPN. */
    public String B;
    public String A;
    public String remoteHost;
    public int remotePort;
    /** The config text as read. */
    public String config;
}
