package gallery.helper;

import android.util.Log;

import b.d.b.a.a.b_2;
import b.d.b.a.a.d;

/**
 * Loads the next interstitial when the shown one closes, so one is ready for the next screen.
 */
public class InterstitialListener extends b_2 {
    public final AdManager adManager;

    public InterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void b() {
        adManager.getInterstitialAd().b(new d.a_2().a());
    }

    @Override
    public void c(int errorCode) {
        Log.e("AdLog", "Failed to load interstitial ad: " + errorCode);
    }
}
