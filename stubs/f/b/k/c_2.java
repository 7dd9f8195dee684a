// Stand-in for RxJava 2's Disposable (shortened name f.b.k.c_2): wraps io.reactivex.disposables.Disposable.
package f.b.k;

import io.reactivex.disposables.Disposable;

public final class c_2 {
    final Disposable a;

    public c_2(Disposable disposable) {
        a = disposable;
    }

    /** dispose */
    public void b() {
        a.dispose();
    }

    /** isDisposed */
    public boolean c() {
        return a.isDisposed();
    }
}
