// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import android.content.Context;

public final class pg2 {
    public static final cg2<Boolean> p2 = new cg2<>(Boolean.TRUE);

    private pg2() {
    }

    public static void a(Context context) {
    }
}
