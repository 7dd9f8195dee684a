// Stand-in for OpenVPN's profile manager (shortened name d.a.a.h.u): keeps profiles by UUID, saved as JSON in preferences.
package d.a.a.h;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.LinkedHashMap;

import vpn.launch.f_2;

public class u {
    private static final Gson GSON = new Gson();
    private static u instance;
    /** Profiles by UUID string, oldest first. */
    public final LinkedHashMap<String, f_2> a = new LinkedHashMap<>();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("VPNList", Context.MODE_PRIVATE);
    }

    /** The one manager; the first call loads the saved profiles. */
    public static u d(Context context) {
        if (instance == null) {
            instance = new u();
            SharedPreferences prefs = prefs(context);
            for (String uuid : prefs.getStringSet("vpnlist", new HashSet<>())) {
                String json = prefs.getString(uuid, null);
                if (json != null) {
                    instance.a.put(uuid, GSON.fromJson(json, f_2.class));
                }
            }
        }
        return instance;
    }

    /** The newest profile with this name, or null. */
    public f_2 a(String name) {
        f_2 found = null;
        for (f_2 profile : a.values()) {
            if (name.equals(profile.d_4)) {
                found = profile;
            }
        }
        return found;
    }

    /** Saves the list of UUIDs. */
    public void b(Context context) {
        prefs(context).edit().putStringSet("vpnlist", new HashSet<>(a.keySet())).apply();
    }

    /** Saves one profile, unless it is temporary; there are no profile versions here. */
    public static void a(Context context, f_2 profile, boolean updateVersion, boolean temporary) {
        if (!temporary) {
            prefs(context).edit().putString(profile.q0_2.toString(), GSON.toJson(profile)).apply();
        }
    }

    /** Marks the VPN stopped. */
    public static void e(Context context) {
        prefs(context).edit().remove("lastConnectedProfile").apply();
    }
}
