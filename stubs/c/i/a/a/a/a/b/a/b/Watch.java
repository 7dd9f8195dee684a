// Shared base of the ReactiveNetwork observing-strategy stand-ins in this package.
package c.i.a.a.a.a.b.a.b;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

abstract class Watch implements c.i.a.a.a.a.b.a.a_2 {
    /** Registers for connectivity changes, calling emit on each; returns what unregisters. */
    abstract Runnable register(Context context, Runnable emit);

    @Override
    public Observable<c.i.a.a.a.a.a_2> a(Context context) {
        return Observable.create(source -> {
            ObservableEmitter<c.i.a.a.a.a.a_2> emitter = source.serialize();
            Runnable emit = () -> emitter.onNext(new c.i.a.a.a.a.a_2(context));
            emitter.setCancellable(register(context, emit)::run);
            emit.run();
        });
    }
}
