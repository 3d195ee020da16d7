// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import android.os.RemoteException;

public class vc2 {
    private pb2 listener;

    public void i3(v3 listener) throws RemoteException {
    }

    public void J4(b1 options) throws RemoteException {
    }

    public void C1(pb2 listener) throws RemoteException {
        this.listener = listener;
    }

    public pb2 t5() throws RemoteException {
        return listener;
    }
}
