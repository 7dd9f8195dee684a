/*
 * Stateless static helpers; each call makes its own Gson or DrawableBuilder, so nothing is shared
 * between calls.
 */
package app.vpn.nav;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.core.DrawableBuilder;

import com.google.gson.Gson;
import com.ixrovan.vpn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers shared by the screens: JSON for navigation arguments, dp conversion and the selectable
 * background.
 */
public final class Utils {
    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T[]> type) {
        // Copying into an ArrayList gives a list that can grow, which the fixed-size Arrays.asList
        // view cannot.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type)));
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which Math.round makes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Drawable createSelectableBackground(Context context) {
        DrawableBuilder builder = new DrawableBuilder();
        builder.setSolidColor(context.getResources().getColor(R.color.trans_black));
        builder.setRippleColor(context.getResources().getColor(R.color.ripple_color));
        return builder.build();
    }
}
