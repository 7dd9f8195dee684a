/*
 * Describes the navigation action from the unregistered screen to the location-and-package
 * selector, carrying two required strings, "locations" and "packages". Both go into the public
 * arguments map in the constructor. getArguments copies each present entry into a new Bundle, and
 * equals, hashCode and toString compare or print the two entries in the order locations, then
 * packages.
 */
package app.vpn.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixrovan.vpn.R;

import java.util.HashMap;

public class ActionUnregisteredFragmentToLocationAndPackageSelectorFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The argument checks run in order. When both are null, the exception names locations, because
     * that check comes first and throws before packages is looked at.
     */
    public ActionUnregisteredFragmentToLocationAndPackageSelectorFragment(String locations, String packages, UnregisteredFragmentDirections marker) {
        if (locations == null) {
            throw new IllegalArgumentException("Argument \"locations\" is marked as non-null but was passed a null value.");
        }
        // Locations is stored before packages is checked; if packages then turns out null, the
        // throw means the partly filled instance is never handed back.
        this.arguments.put("locations", locations);
        if (packages == null) {
            throw new IllegalArgumentException("Argument \"packages\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("packages", packages);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // Each key is copied independently, so the Bundle holds none, one or both entries,
        // depending on what the map holds.
        if (arguments.containsKey("locations")) {
            String locations = (String) arguments.get("locations");
            __outBundle.putString("locations", locations);
        }
        if (arguments.containsKey("packages")) {
            String packages = (String) arguments.get("packages");
            __outBundle.putString("packages", packages);
        }
        return __outBundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
        return R.id.action_unregisteredFragment_to_locationAndPackageSelectorFragment;
    }

    @SuppressWarnings("unchecked")
    public String getLocations() {
        return (String) arguments.get("locations");
    }

    @SuppressWarnings("unchecked")
    public String getPackages() {
        return (String) arguments.get("packages");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionUnregisteredFragmentToLocationAndPackageSelectorFragment.class != object.getClass()) {
            return false;
        }
        ActionUnregisteredFragmentToLocationAndPackageSelectorFragment that = (ActionUnregisteredFragmentToLocationAndPackageSelectorFragment) object;
        // Locations is checked fully, presence then value, before packages is looked at; the first
        // mismatch returns false.
        if (arguments.containsKey("locations") != that.arguments.containsKey("locations")) {
            return false;
        }
        if (getLocations() != null ? !getLocations().equals(that.getLocations()) : that.getLocations() != null) {
            return false;
        }
        if (arguments.containsKey("packages") != that.arguments.containsKey("packages")) {
            return false;
        }
        if (getPackages() != null ? !getPackages().equals(that.getPackages()) : that.getPackages() != null) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // Worked form: ((31 + hL) * 31 + hP) * 31 + actionId, where hL and hP are the string
        // hashes, or 0 for null.
        result = 31 * result + (getLocations() != null ? getLocations().hashCode() : 0);
        result = 31 * result + (getPackages() != null ? getPackages().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "ActionUnregisteredFragmentToLocationAndPackageSelectorFragment(actionId=" + getActionId() + "){" +
                "locations=" + getLocations() +
                ", packages=" + getPackages() +
                "}";
    }
}
