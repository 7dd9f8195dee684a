/*
 * Describes one navigation action, from the location-and-package selector to the package detail
 * screen, carrying one string under the key "packageDetail". The constructor stores the value in
 * the public arguments map. getArguments, the getter, equals, hashCode and toString all read it
 * back from that map, so a later change to the map shows up in each of them.
 */
package app.vpn.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixrovan.vpn.R;

import java.util.HashMap;

public class ActionLocationAndPackageSelectorFragmentToPackageDetailFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Null is rejected before anything is stored, so a newly built instance holds a non-null
     * packageDetail entry.
     */
    public ActionLocationAndPackageSelectorFragmentToPackageDetailFragment(String packageDetail, LocationAndPackageSelectorFragmentDirections marker) {
        if (packageDetail == null) {
            throw new IllegalArgumentException("Argument \"packageDetail\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("packageDetail", packageDetail);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        // A fresh Bundle is built on each call, and a key missing from the map is left out of it
        // rather than written as null.
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("packageDetail")) {
            String packageDetail = (String) arguments.get("packageDetail");
            __outBundle.putString("packageDetail", packageDetail);
        }
        return __outBundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
        return R.id.action_locationAndPackageSelectorFragment_to_packageDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public String getPackageDetail() {
        return (String) arguments.get("packageDetail");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionLocationAndPackageSelectorFragmentToPackageDetailFragment.class != object.getClass()) {
            return false;
        }
        ActionLocationAndPackageSelectorFragmentToPackageDetailFragment that = (ActionLocationAndPackageSelectorFragmentToPackageDetailFragment) object;
        // Key presence is compared before the values, so a missing key and a key mapped to null
        // are unequal even though the getter returns null for both.
        if (arguments.containsKey("packageDetail") != that.arguments.containsKey("packageDetail")) {
            return false;
        }
        if (getPackageDetail() != null ? !getPackageDetail().equals(that.getPackageDetail()) : that.getPackageDetail() != null) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // The result is 31 * (31 + hash of the value, or 0 for null) + action id; since equal
        // instances share the action id, this stays consistent with equals.
        result = 31 * result + (getPackageDetail() != null ? getPackageDetail().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "ActionLocationAndPackageSelectorFragmentToPackageDetailFragment(actionId=" + getActionId() + "){" +
                "packageDetail=" + getPackageDetail() +
                "}";
    }
}
