// Stand-in for AndroidX CustomTabsIntent (shortened name b.d.b.c_2): a VIEW intent with the custom-tab extras, started with its animation.
package b.d.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class c_2 {
    public final Intent a;
    public final Bundle b;

    c_2(Intent intent, Bundle startAnimationBundle) {
        a = intent;
        b = startAnimationBundle;
    }

    public void a(Context context, Uri url) {
        a.setData(url);
        context.startActivity(a, b);
    }

    // The builder: intent a, start animation bundle c.
    public static class a_2 {
        public final Intent a = new Intent(Intent.ACTION_VIEW);
        public Bundle c;

        public c_2 a() {
            // The session extra (even a null one) is what marks the intent as a custom tab.
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            a.putExtras(extras);
            return new c_2(a, c);
        }
    }
}
