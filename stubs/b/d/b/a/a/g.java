// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner: an empty frame, since no ad loads into it. */
public class g extends FrameLayout {
    public g(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e size) {
    }

    public void a(d request) {
    }
}
