// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import android.os.RemoteException;

import b.d.b.a.c.b_2;

public class rd2 {
    public void H2(q9 adapterCreator) throws RemoteException {
    }

    public void R() throws RemoteException {
    }

    public void V6(String appId, b_2<?> listener) throws RemoteException {
    }

    public void q5(qf2 configuration) throws RemoteException {
    }
}
