package gallery.helper;

import b.d.b.a.a.j;

/**
 * Holds the interstitial that HomeActivity loads, for every screen that shows it.
 */
public class AdManager {
    public static AdManager instance;
    public static String adUnitId;
    public static j interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public j getInterstitialAd() {
        return interstitialAd;
    }
}
