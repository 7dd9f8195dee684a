/*
 * Builds status and selection backgrounds from colour resources through DrawableBuilder; every
 * call makes a new builder, so calls share no builder.
 */
package app.vpn.nav;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.core.DrawableBuilder;

import com.ixrovan.vpn.R;

/**
 * The status button's round backgrounds, one colour a state, and the selected package's background.
 */
public final class ViewStyles {
    /**
     * Each status method only picks the colour; circle does the drawing, so shape changes belong
     * there.
     */
    public static Drawable disconnectedBackground(Context context) {
        return circle(context, R.color.red);
    }

    public static Drawable connectingBackground(Context context) {
        return circle(context, R.color.orange);
    }

    public static Drawable preparingBackground(Context context) {
        return circle(context, R.color.blue2);
    }

    public static Drawable connectedBackground(Context context) {
        return circle(context, R.color.green);
    }

    public static Drawable selectedBackground(Context context) {
        DrawableBuilder builder = new DrawableBuilder();
        builder.setSolidColor(context.getResources().getColor(R.color.dark_orange));
        builder.setStrokeColor(context.getResources().getColor(R.color.white));
        // Stroke width and corner radius go to DrawableBuilder unconverted, without Utils.dpToPx.
        builder.setStrokeWidth(2);
        builder.setCornerRadius(8);
        return builder.build();
    }

    private static Drawable circle(Context context, int colorRes) {
        DrawableBuilder builder = new DrawableBuilder();
        // OVAL fills the view's bounds, so the background is a circle only when the view is square
        // and an ellipse otherwise.
        builder.setShape(GradientDrawable.OVAL);
        builder.setSolidColor(context.getResources().getColor(colorRes));
        return builder.build();
    }
}
