// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import android.content.Context;

public class ye2 {
    public ye2(we2 manager, Context context) {
    }
}
