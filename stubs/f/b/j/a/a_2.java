// Stand-in for RxAndroid's AndroidSchedulers (shortened name f.b.j.a.a_2): posts to the main looper.
package f.b.j.a;

import android.os.Handler;
import android.os.Looper;

import f.b.i_2;

import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    static final i_2 MAIN = new i_2(() -> Schedulers.from(new Handler(Looper.getMainLooper())::post));

    /** mainThread */
    public static i_2 a() {
        return MAIN;
    }
}
