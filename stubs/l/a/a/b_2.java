// Stand-in for DrawableToolbox's DrawableBuilder (shortened name l.a.a.b_2): applies DrawableProperties, wraps in a ripple.
package l.a.a;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import top.defaults.drawabletoolbox.DrawableProperties;

public class b_2 {
    public DrawableProperties a = new DrawableProperties();
    public Drawable c;                  // base drawable, used as it is
    public Integer e;                   // pressed fill where ripple is unsupported
    public Integer d_4, f, g_4;         // pressed, disabled, selected fill
    public Integer h, i, j;             // pressed, disabled, selected stroke

    // Whether the device draws ripples.
    public boolean a() {
        return Build.VERSION.SDK_INT >= 21;
    }

    // Pressed fill colour.
    public void a(Integer color) {
        d_4 = color;
    }

    public void a(GradientDrawable drawable) {
        DrawableProperties p = a;
        drawable.setShape(p.A);
        drawable.setCornerRadius(p.g);
        drawable.setSize(p.y, p.z);
        drawable.setColor(p.D);
        drawable.setStroke(p.C, p.b);
    }

    // Final pass: with ripple on (and supported) the drawable becomes the ripple's content.
    public Drawable a(Drawable drawable) {
        if (a.T && a()) {
            return new RippleDrawable(ColorStateList.valueOf(a.U), drawable, null);
        }
        return drawable;
    }
}
