// Stand-in for Play services' ApiException (shortened name c.j.a.b.e.j.b_2): a failed status as an exception.
package c.j.a.b.e.j;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public b_2(Status status) {
        super(status.a + ": ");
    }
}
