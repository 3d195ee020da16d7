// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import android.content.Context;

public class kc2 {
    public kc2(dc2 factory, Context context, String adUnitId, q9 adapterCreator) {
    }

    public vc2 b(Context context, boolean remote) {
        return new vc2();
    }
}
