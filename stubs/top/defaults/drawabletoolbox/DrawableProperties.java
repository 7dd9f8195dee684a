// Stand-in for DrawableToolbox's DrawableProperties: the shape properties l.a.a.b_2 applies to a GradientDrawable.
package top.defaults.drawabletoolbox;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableProperties {
    public int A = GradientDrawable.RECTANGLE; // shape
    public int g;                              // corner radius, px
    public int y = -1, z = -1;                 // width and height, px
    public boolean m;                          // gradient in use
    public int D = Color.TRANSPARENT;          // solid colour
    public int C;                              // stroke width, px
    public int b = Color.DKGRAY;               // stroke colour
    public boolean T;                          // ripple in use
    public int U = 0x1f000000;                 // ripple colour

    // Corner radius setter, px.
    public void a(int radius) {
        g = radius;
    }
}
