// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.a;

import android.content.Context;
import android.view.View;

public class g extends View {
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
