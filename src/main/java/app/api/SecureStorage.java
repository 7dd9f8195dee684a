/*
 * Stores byte values, Base64-encoded, in a private SharedPreferences file named after the package
 * plus ".secure". Each alias owns two entries: a token under alias T uses T_key for its wrapped
 * key and T_value for its ciphertext. init must run before any other method.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

public class SecureStorage {
    public static SecureStorage instance;

    public SharedPreferences preferences;

    public static SecureStorage getInstance() {
        if (instance == null) instance = new SecureStorage();
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() +
                ".secure", Context.MODE_PRIVATE);
    }

    public void saveKey(String alias, byte[] value) {
        String buffer = Base64.encodeToString(value, Base64.DEFAULT);
        preferences.edit().putString(alias + "_key", buffer).apply();
    }

    public boolean hasEntry(String alias) {
        // True only when both entries exist; one without the other counts as absent.
        return preferences.contains(alias + "_key") && preferences.contains(alias + "_value");
    }

    public void saveValue(String alias, byte[] value) {
        String buffer = Base64.encodeToString(value, Base64.DEFAULT);
        preferences.edit().putString(alias + "_value", buffer).apply();
    }

    public byte[] loadValue(String alias) {
        String item = preferences.getString(alias + "_value", null);
        // A missing or empty entry gives null, not an empty array.
        if (!TextUtils.isEmpty(item)) {
            return Base64.decode(item, Base64.DEFAULT);
        }
        return null;
    }

    /**
     * Deletes both entries; an absent entry is simply skipped.
     */
    public void remove(String alias) {
        preferences.edit().remove(alias + "_key").apply();
        preferences.edit().remove(alias + "_value").apply();
    }
}
