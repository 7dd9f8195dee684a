// Stand-in for Play services' saved sign-in store (shortened name c.j.a.b.b.a.g.d.p): the last account and its options, in shared preferences.
package c.j.a.b.b.a.g.d;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;

public class p {
    static final Gson GSON = new Gson();

    private final SharedPreferences prefs;

    private p(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new store here, where Play services' Storage.getInstance keeps one shared
     * instance; every instance here reads the same preferences file.
     */
    public static p a(Context context) {
        return new p(context);
    }

    public GoogleSignInAccount b() {
        return GSON.fromJson(prefs.getString("account", null), GoogleSignInAccount.class);
    }

    public GoogleSignInOptions c() {
        return GSON.fromJson(prefs.getString("options", null), GoogleSignInOptions.class);
    }

    public void save(GoogleSignInAccount account, GoogleSignInOptions options) {
        prefs.edit().putString("account", GSON.toJson(account)).putString("options", GSON.toJson(options)).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
