// Stand-in for AndroidX ContextCompat (shortened name b.i.f.a_2): colour lookup.
package b.i.f;

import android.content.Context;

public class a_2 {
    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
