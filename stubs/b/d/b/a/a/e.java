// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a;

import android.content.Context;

public class e {
    public static e a(Context context, int width) {
        return new e();
    }
}
