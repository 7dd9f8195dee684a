// Stand-in for Play services' pending-result-to-task bridge (shortened name c.j.a.b.e.m.g0): completes the task from the status.
package c.j.a.b.e.m;

import c.j.a.b.e.j.g_2;
import c.j.a.b.n.i_2;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class g0<R extends Result, T> implements g_2.a_2 {
    private final g_2<? extends R> pendingResult;
    private final i_2<T> source;
    private final s.a_2<? super R, T> converter;
    private final s.b_2 statusConverter;

    public g0(g_2<? extends R> pendingResult, i_2<T> source, s.a_2<? super R, T> converter, s.b_2 statusConverter) {
        this.pendingResult = pendingResult;
        this.source = source;
        this.converter = converter;
        this.statusConverter = statusConverter;
    }

    @Override
    public void a(Status status) {
        if (status.x()) {
            source.setResult(converter.a(pendingResult.result));
        } else {
            source.setException(statusConverter.a(status));
        }
    }
}
