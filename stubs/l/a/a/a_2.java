// Stand-in for DrawableToolbox's drawable helpers (shortened name l.a.a.a_2): stroke recolouring.
package l.a.a;

import android.graphics.drawable.GradientDrawable;

import java.lang.reflect.Field;

public class a_2 {
    // Sets the stroke colour and keeps the width, read from the drawable's state (it has no getter).
    public static void c(GradientDrawable drawable, int color) {
        try {
            Object state = drawable.getConstantState();
            Field width = state.getClass().getDeclaredField("mStrokeWidth");
            width.setAccessible(true);
            drawable.setStroke(width.getInt(state), color);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
