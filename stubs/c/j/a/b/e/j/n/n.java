// Stand-in for Play services' OptionalPendingResult (shortened name c.j.a.b.e.j.n.n): the pending result of a call.
package c.j.a.b.e.j.n;

import c.j.a.b.e.j.g_2;

import com.google.android.gms.common.api.Result;

public class n<R extends Result> extends g_2<R> {
    public n(d_2<R> call) {
        result = call.result;
    }
}
