package gallery.helper;

import android.app.Activity;
import android.util.Log;

import b.d.b.a.a.b_2;

/**
 * Listener of the native ad loader; it only logs.
 */
public class AdLoadCallback extends b_2 {
    public final Activity activity;

    public AdLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int errorCode) {
        Log.e("AdLog", "Failed to load native ad: " + errorCode);
    }
}
