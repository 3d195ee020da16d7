// Stand-in for the ads SDK (not the real library): loads no ad.
package b.d.b.a.b.l;

import android.util.Log;

public final class d {
    private static final String TAG = "Ads";

    private d() {
    }

    public static void D1(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void K1(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void a2(String message) {
        Log.i(TAG, message);
    }
}
