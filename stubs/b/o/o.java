// Stand-in for LiveData (shortened name b.o.o): holds a value and hands each new one to the observers whose owner is started.
package b.o;

import java.util.ArrayList;

public class o<T> {
    // Number of observers.
    public int c_4;

    final ArrayList<Observer> observers = new ArrayList<>();
    T value;
    int version;

    public o() {
    }

    public o(T value) {
        this.value = value;
        version = 1;
    }

    // Delivers the current value at once when one is set and the owner is started; later values while it is
    // started, the latest missed one when it starts again. Dropped when the owner is destroyed.
    public void a(j_2 owner, p<? super T> observer) {
        g lifecycle = owner.d();
        if (lifecycle.state == g.DESTROYED) return;
        Observer wrapper = new Observer(lifecycle, observer);
        observers.add(wrapper);
        c_4++;
        lifecycle.listeners.add(wrapper);
        wrapper.run();
    }

    // setValue: delivers synchronously (main thread).
    public void b(T value) {
        this.value = value;
        version++;
        for (Observer wrapper : new ArrayList<>(observers)) {
            wrapper.run();
        }
    }

    class Observer implements Runnable {
        final g lifecycle;
        final p<? super T> observer;
        int seen;

        Observer(g lifecycle, p<? super T> observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
        }

        @Override
        public void run() {
            if (lifecycle.state == g.DESTROYED) {
                if (observers.remove(this)) c_4--;
            } else if (lifecycle.state == g.STARTED && seen < version && observers.contains(this)) {
                seen = version;
                observer.a(value);
            }
        }
    }
}
