// Stand-in for Glide (shortened name c.f.a.c_2): fetches nothing; the view gets a plain placeholder and keeps the URL as its tag.
package c.f.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class c_2 {
    public static m c(Context context) {
        return new m();
    }

    public static k d(Context context) {
        return new k();
    }

    public static k a(Fragment fragment) {
        return new k();
    }

    // Request manager retriever.
    public static class m {
        public k a(Activity activity) {
            return new k();
        }
    }

    // Request manager, and the request it starts.
    public static class k {
        public String url;

        public k a(String url) {
            this.url = url;
            return this;
        }

        public void a(ImageView view) {
            view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
            view.setTag(url);
        }
    }
}
