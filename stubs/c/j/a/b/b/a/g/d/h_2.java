// Stand-in for Play services' sign-in helper (shortened name c.j.a.b.b.a.g.d.h_2): the sign-in intent, its result, sign-out.
package c.j.a.b.b.a.g.d;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import c.j.a.b.b.a.g.c_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public class h_2 {
    public static final Logger a = new Logger();

    public static class Logger {
        public void a(String message) {
            Log.d("GoogleSignInCommon", message);
        }
    }

    // The sign-in screen's request, carrying the options it asks for.
    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName())
                .putExtra("config", p.GSON.toJson(options));
    }

    // What the sign-in screen does when the user picks an account (null: backs out): saves it and
    // answers the result intent. Tests deliver the answer to the activity.
    public static Intent signIn(Context context, Intent request, GoogleSignInAccount account) {
        Intent result = new Intent();
        if (account == null) {
            return result.putExtra("googleSignInStatus", 12501);
        }
        p.a(context).save(account, p.GSON.fromJson(request.getStringExtra("config"), GoogleSignInOptions.class));
        return result.putExtra("googleSignInStatus", 0).putExtra("googleSignInAccount", p.GSON.toJson(account));
    }

    // Reads the result the sign-in screen returned; none without data.
    public static c_2 a(Intent data) {
        if (data == null) {
            return null;
        }
        GoogleSignInAccount account = p.GSON.fromJson(data.getStringExtra("googleSignInAccount"), GoogleSignInAccount.class);
        return new c_2(account, new Status(data.getIntExtra("googleSignInStatus", Status.h.a)));
    }

    // sign-out: forgets the saved account
    public static void a(Context context) {
        p.a(context).clear();
    }
}
