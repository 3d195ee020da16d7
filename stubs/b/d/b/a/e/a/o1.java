// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.e.a;

import android.graphics.drawable.Drawable;

public class o1 {
    public Drawable b_4;
}
