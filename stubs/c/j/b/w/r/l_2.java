// Stand-in for Firebase remote config's value getter (shortened name c.j.b.w.r.l_2): a the activated values, b the defaults.
package c.j.b.w.r;

import android.util.Log;

import java.util.Properties;

public class l_2 {
    public final Properties a = new Properties();
    public final Properties b = new Properties();

    public static String a(Properties values, String key) {
        return values.getProperty(key);
    }

    public static void a(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
