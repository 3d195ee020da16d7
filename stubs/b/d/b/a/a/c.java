// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a;

import android.content.Context;

import b.d.b.a.e.a.pb2;

public class c {
    private final pb2 listener;

    public c(Context context, pb2 listener) {
        this.listener = listener;
    }

    public void a(d request) {
        if (listener != null) {
            listener.a.c(3);
        }
    }
}
