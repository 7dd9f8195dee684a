// Stand-in for OpenVPN's application base class (shortened name d.a.a.h.b_2): holds the connecting flag.
package d.a.a.h;

import android.app.Application;

public class b_2 extends Application {
    /** True while a connection is requested or up. */
    public static boolean b;
}
