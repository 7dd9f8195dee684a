/*
 * Holds the argument received by the VPN screen, a single "server" string kept in the public
 * arguments map. The getter returns null when the key is absent, and equality, hash and text
 * output come from that same entry.
 */
package app.vpn.nav;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VPNFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public String getServer() {
        return (String) arguments.get("server");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || VPNFragmentArgs.class != object.getClass()) {
            return false;
        }
        VPNFragmentArgs that = (VPNFragmentArgs) object;
        // Compares whether the key is present before comparing the values themselves.
        if (arguments.containsKey("server") != that.arguments.containsKey("server")) {
            return false;
        }
        if (getServer() != null ? !getServer().equals(that.getServer()) : that.getServer() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null server gives 31, since the value contributes 0.
        result = 31 * result + (getServer() != null ? getServer().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VPNFragmentArgs{" +
                "server=" + getServer() +
                "}";
    }
}
