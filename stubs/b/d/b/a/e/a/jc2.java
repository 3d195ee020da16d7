// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import android.content.Context;

public class jc2 {
    public jc2(dc2 factory, Context context) {
    }

    public rd2 b(Context context, boolean remote) {
        return new rd2();
    }
}
