/*
 * Observable that hands each value set through b to at most one observer, once, using a pending
 * flag that b raises and the first wrapped observer to see it clears.
 */
package app.core;

import android.util.Log;

import b.o.j_2;
import b.o.o;
import b.o.p;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends o<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent() {
    }

    public SingleLiveEvent(T value) {
        super(value);
    }

    @Override
    public void a(j_2 owner, final p<? super T> observer) {
        if (c_4 > 0) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.a(owner, value -> {
            // compareAndSet lets only one wrapper win for each b call, even across threads, and
            // the others skip the value.
            if (pending.compareAndSet(true, false)) {
                observer.a(value);
            }
        });
    }

    @Override
    public void b(T value) {
        // Raised before super.b so the flag is already set whenever a wrapper is notified of this
        // value.
        pending.set(true);
        super.b(value);
    }
}
