// Stand-in for OpenVPN's service binder interface (shortened name d.a.a.h.i_2); in-process only.
package d.a.a.h;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface i_2 {
    /** Stops the running VPN. */
    void a(boolean replaceConnection) throws RemoteException;

    abstract class a_2 extends Binder implements i_2 {
        /** As-interface: the service's own binder, or null for any other (or none). */
        public static i_2 a(IBinder binder) {
            return binder instanceof i_2 ? (i_2) binder : null;
        }
    }
}
