/*
 * Fluent builder that collects drawable settings in builder.a through chainable setters and turns
 * them into a Drawable in build(). Setters that take dp values convert them to pixels through
 * IxroVanVpnApplication.instance, which must be set before they are called. build() takes one of
 * three paths: a drawable already held in builder.c, a StateListDrawable of per-state
 * GradientDrawables below Lollipop, or a single GradientDrawable otherwise. The last two paths
 * both pass their drawable through builder.a(Drawable) at the end.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;

import app.vpn.nav.Utils;

import com.ixrovan.vpn.IxroVanVpnApplication;

import l.a.a.a_2;
import l.a.a.b_2;

import top.defaults.drawabletoolbox.DrawableProperties;

public class DrawableBuilder {

    /**
     * Every setter writes into this one instance and build() reads from it.
     */
    public b_2 builder = new b_2();

    public Drawable build() {
        b_2 builder = this.builder;
        Drawable result;
        // A non-null builder.c short-circuits the rest, so none of the GradientDrawable steps
        // below run.
        if (builder.c != null) {
            result = builder.a(builder.c);
        } else {
            // T is raised by setBackgroundColor and setRippleColor; builder.e, when set, takes
            // priority over the stored color U.
            if (builder.a.T && !builder.a()) {
                Integer color = builder.e;
                builder.a(color == null ? Integer.valueOf(builder.a.U) : color);
            }
            Drawable drawable;
            // The state list is built only below API 21, and only when a value h, i or j is set,
            // or when a.m is false and a color d_4, f or g_4 is set; otherwise one plain
            // GradientDrawable is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                    && (builder.h != null || builder.i != null || builder.j != null
                    || !builder.a.m && (builder.d_4 != null || builder.f != null || builder.g_4 != null))) {
                GradientDrawable pressedDrawable = null;
                if (builder.d_4 != null || builder.h != null) {
                    pressedDrawable = new GradientDrawable();
                    // Each state drawable first gets the shared settings from builder.a and only
                    // then its own color, so the state color overrides any shared one.
                    builder.a(pressedDrawable);
                    if (builder.d_4 != null) {
                        pressedDrawable.setColor(builder.d_4.intValue());
                    }
                    if (builder.h != null) {
                        a_2.c(pressedDrawable, builder.h.intValue());
                    }
                }
                GradientDrawable disabledDrawable = null;
                if (builder.f != null || builder.i != null) {
                    disabledDrawable = new GradientDrawable();
                    builder.a(disabledDrawable);
                    if (builder.f != null) {
                        disabledDrawable.setColor(builder.f.intValue());
                    }
                    if (builder.i != null) {
                        a_2.c(disabledDrawable, builder.i.intValue());
                    }
                }
                GradientDrawable selectedDrawable = null;
                if (builder.g_4 != null || builder.j != null) {
                    selectedDrawable = new GradientDrawable();
                    builder.a(selectedDrawable);
                    if (builder.g_4 != null) {
                        selectedDrawable.setColor(builder.g_4.intValue());
                    }
                    if (builder.j != null) {
                        a_2.c(selectedDrawable, builder.j.intValue());
                    }
                }
                GradientDrawable defaultDrawable = new GradientDrawable();
                builder.a(defaultDrawable);
                StateListDrawable stateListDrawable = new StateListDrawable();
                drawable = stateListDrawable;
                // StateListDrawable uses the first matching entry, so pressed is checked before
                // disabled and selected, and the wildcard default must be added last or it would
                // match every state.
                if (pressedDrawable != null) {
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
                if (disabledDrawable != null) {
                    // The negated attribute matches views that are not enabled.
                    stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
                }
                if (selectedDrawable != null) {
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
                }
                stateListDrawable.addState(StateSet.WILD_CARD, defaultDrawable);
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                drawable = gradientDrawable;
                builder.a(gradientDrawable);
            }
            result = builder.a(drawable);
        }
        return result;
    }

    public DrawableBuilder setBackgroundColor(int primaryColor) {
        DrawableProperties properties = builder.a;
        properties.T = true;
        // Shares T and U with setRippleColor, so whichever of the two is called last decides U.
        properties.U = primaryColor;
        return this;
    }

    public DrawableBuilder setStrokeColor(int primaryColor) {
        builder.a.b = primaryColor;
        return this;
    }

    public DrawableBuilder setRadius(int radius) {
        // Converted with Utils.dpToPx and written to both y and z. setPadding and
        // setMinWidth store their argument unconverted.
        int size = Utils.dpToPx(IxroVanVpnApplication.instance.getContext(), radius);
        DrawableProperties properties = builder.a;
        properties.y = size;
        properties.z = size;
        return this;
    }

    public DrawableBuilder setPadding(int padding) {
        builder.a.A = padding;
        return this;
    }

    public DrawableBuilder setMinWidth(int w) {
        builder.a.D = w;
        return this;
    }

    public DrawableBuilder setMaxWidth(int w) {
        builder.a.C = Utils.dpToPx(IxroVanVpnApplication.instance.getContext(), w);
        return this;
    }

    public DrawableBuilder setShadowColor(int color) {
        builder.a.a(Utils.dpToPx(IxroVanVpnApplication.instance.getContext(), color));
        return this;
    }

    public DrawableBuilder setShape(int shape) {
        builder.a.A = shape;
        return this;
    }

    public DrawableBuilder setSolidColor(int color) {
        builder.a.D = color;
        return this;
    }

    public DrawableBuilder setStrokeWidth(int width) {
        builder.a.C = Utils.dpToPx(IxroVanVpnApplication.instance.getContext(), width);
        return this;
    }

    public DrawableBuilder setCornerRadius(int radius) {
        // Converted to px like setRadius.
        builder.a.a(Utils.dpToPx(IxroVanVpnApplication.instance.getContext(), radius));
        return this;
    }

    public DrawableBuilder setRippleColor(int color) {
        // Turns the ripple on as well, so build() wraps the drawable in a RippleDrawable.
        DrawableProperties properties = builder.a;
        properties.T = true;
        properties.U = color;
        return this;
    }
}
