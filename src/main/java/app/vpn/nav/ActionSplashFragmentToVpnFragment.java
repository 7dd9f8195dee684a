/*
 * Describes the move from the splash screen to the VPN screen as a navigation action. The
 * constructor checks the server string and stores it under "server" in a map. getArguments copies
 * that entry into a Bundle, and getActionId names the resource action. equals, hashCode and
 * toString all read the map through getServer.
 */
package app.vpn.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixrovan.vpn.R;

import java.util.HashMap;

/**
 * Navigation action from the splash screen to the VPN screen. It carries one required
 * string, "server".
 */
public class ActionSplashFragmentToVpnFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionSplashFragmentToVpnFragment(String server, SplashFragmentDirections marker) {
        // A null server is rejected at construction, so later reads find a non-null string.
        if (server == null) {
            throw new IllegalArgumentException("Argument \"server\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("server", server);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // The map is public, so the key is checked rather than assumed.
        if (arguments.containsKey("server")) {
            String server = (String) arguments.get("server");
            __outBundle.putString("server", server);
        }
        return __outBundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
        return R.id.action_splashFragment_to_vpnFragment;
    }

    @SuppressWarnings("unchecked")
    public String getServer() {
        return (String) arguments.get("server");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Classes must match exactly, so a subclass never equals this action.
        if (object == null || ActionSplashFragmentToVpnFragment.class != object.getClass()) {
            return false;
        }
        ActionSplashFragmentToVpnFragment that = (ActionSplashFragmentToVpnFragment) object;
        // Checking for the key first separates a missing key from one mapped to null, which
        // getServer reports alike.
        if (arguments.containsKey("server") != that.arguments.containsKey("server")) {
            return false;
        }
        if (getServer() != null ? !getServer().equals(that.getServer()) : that.getServer() != null) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // For a null server this term adds 0, giving 31, so the final result is 961 plus the
        // action id.
        result = 31 * result + (getServer() != null ? getServer().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "ActionSplashFragmentToVpnFragment(actionId=" + getActionId() + "){" +
                "server=" + getServer() +
                "}";
    }
}
