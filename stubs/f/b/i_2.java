// Stand-in for RxJava 2's Scheduler (shortened name f.b.i_2): names an io.reactivex.Scheduler.
package f.b;

import java.util.function.Supplier;

import io.reactivex.Scheduler;

public final class i_2 {
    // Looked up when used, so RxJavaPlugins' scheduler handlers (e.g. set by a test) apply.
    final Supplier<Scheduler> a;

    public i_2(Supplier<Scheduler> scheduler) {
        a = scheduler;
    }
}
