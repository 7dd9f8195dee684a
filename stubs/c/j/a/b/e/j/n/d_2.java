// Stand-in for Play services' API call (shortened name c.j.a.b.e.j.n.d_2): a pending result that running it completes.
package c.j.a.b.e.j.n;

import c.j.a.b.e.j.g_2;

import com.google.android.gms.common.api.Result;

public abstract class d_2<R extends Result> extends g_2<R> {

    protected abstract R execute();

    public void run() {
        result = execute();
    }
}
