// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a;

import android.content.Context;

public class j {
    private b_2 listener;

    public j(Context context) {
    }

    public boolean a() {
        return false;
    }

    public void b(d request) {
        if (listener != null) {
            listener.c(3);
        }
    }

    public void c(b_2 listener) {
        this.listener = listener;
    }

    public void d(String adUnitId) {
    }

    public void f() {
    }
}
