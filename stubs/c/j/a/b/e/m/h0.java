// Stand-in for Play services' void result converter (shortened name c.j.a.b.e.m.h0): keeps only success or failure.
package c.j.a.b.e.m;

import com.google.android.gms.common.api.Result;

public class h0 implements s.a_2<Result, Void> {
    @Override
    public Void a(Result result) {
        return null;
    }
}
