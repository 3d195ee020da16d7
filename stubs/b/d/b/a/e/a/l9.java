// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import android.content.Context;

public class l9 {
    public static l9 b_4;

    public void b(Context context, String appId) {
    }
}
