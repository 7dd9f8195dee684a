/*
 * Holds the argument received by the package detail screen, a single "packageDetail" string read
 * from the public arguments map. The getter, equals, hashCode and toString all derive from that
 * one entry, and a missing entry reads as null.
 */
package app.vpn.nav;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PackageDetailFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public String getPackageDetail() {
        return (String) arguments.get("packageDetail");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PackageDetailFragmentArgs.class != object.getClass()) {
            return false;
        }
        PackageDetailFragmentArgs that = (PackageDetailFragmentArgs) object;
        // An absent key and a null-mapped key compare unequal, even though the getter returns null
        // for both.
        if (arguments.containsKey("packageDetail") != that.arguments.containsKey("packageDetail")) {
            return false;
        }
        if (getPackageDetail() != null ? !getPackageDetail().equals(that.getPackageDetail()) : that.getPackageDetail() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With a null value the result is 31 * 1 + 0 = 31.
        result = 31 * result + (getPackageDetail() != null ? getPackageDetail().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PackageDetailFragmentArgs{" +
                "packageDetail=" + getPackageDetail() +
                "}";
    }
}
