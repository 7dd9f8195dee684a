// Stand-in for a set of small library helpers under one shortened name (a.a.b.b.a_2): navigation lookup,
// drawable tint, null check; other owners add their overloads here.
package a.a.b.b;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import b.b.k.l_2;

public class a_2 {
    // Navigation.findNavController: the controller of the nav host at that container id.
    public static NavController a(Activity activity, int containerId) {
        return ((NavHostFragment) ((l_2) activity).h().b(containerId)).navController;
    }

    // Play services: the ApiException of a failed status.
    public static c.j.a.b.e.j.b_2 a(com.google.android.gms.common.api.Status status) {
        return new c.j.a.b.e.j.b_2(status);
    }

    // Play services: a pending result that already holds its result.
    public static c.j.a.b.e.j.g_2<com.google.android.gms.common.api.Result> a(com.google.android.gms.common.api.Result result,
            com.google.android.gms.common.api.GoogleApiClient client) {
        c.j.a.b.e.j.g_2<com.google.android.gms.common.api.Result> pendingResult = new c.j.a.b.e.j.g_2<>();
        pendingResult.result = result;
        return pendingResult;
    }

    // DrawableCompat.setTint
    public static void c(Drawable drawable, int color) {
        drawable.setTint(color);
    }

    // Null check with the given message.
    public static void a_9(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
