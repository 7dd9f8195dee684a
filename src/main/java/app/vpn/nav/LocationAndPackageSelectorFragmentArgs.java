/*
 * Holds the arguments received by the location-and-package selector: the strings "locations" and
 * "packages", read from the public arguments map. Nothing in this class fills the map. Each getter
 * returns null for a key that is not present, and equals, hashCode and toString are all derived
 * from the same two entries.
 */
package app.vpn.nav;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LocationAndPackageSelectorFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public String getLocations() {
        // A plain HashMap lookup, so an absent key and a key mapped to null both give null.
        return (String) arguments.get("locations");
    }

    @SuppressWarnings("unchecked")
    public String getPackages() {
        return (String) arguments.get("packages");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || LocationAndPackageSelectorFragmentArgs.class != object.getClass()) {
            return false;
        }
        LocationAndPackageSelectorFragmentArgs that = (LocationAndPackageSelectorFragmentArgs) object;
        // Presence of each key is compared as well as its value, so absent and null-mapped entries
        // are told apart.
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
    public int hashCode() {
        int result = 1;
        // Unlike the action classes, no action id is mixed in; with both values null the result is
        // 31 * (31 * 1) = 961.
        result = 31 * result + (getLocations() != null ? getLocations().hashCode() : 0);
        result = 31 * result + (getPackages() != null ? getPackages().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocationAndPackageSelectorFragmentArgs{" +
                "locations=" + getLocations() +
                ", packages=" + getPackages() +
                "}";
    }
}
