// Stand-in for RxJava 2's Observable (shortened name f.b.d_2): wraps io.reactivex.Observable.
package f.b;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public final class d_2<T> {
    final Observable<T> a;

    public d_2(Observable<T> observable) {
        a = observable;
    }

    /** subscribeOn */
    public d_2<T> b(i_2 scheduler) {
        return new d_2<>(a.subscribeOn(scheduler.a.get()));
    }

    /** observeOn */
    public d_2<T> a(i_2 scheduler) {
        return new d_2<>(a.observeOn(scheduler.a.get()));
    }

    /** subscribe */
    public f.b.k.c_2 a(Consumer<? super T> onNext) {
        return new f.b.k.c_2(a.subscribe(onNext));
    }
}
