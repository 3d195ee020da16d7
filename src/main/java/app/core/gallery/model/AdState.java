package app.core.gallery.model;

/**
 * Set once an interstitial has been shown on HideItemActivity.
 */
public class AdState {
    public static boolean interstitialLoaded;
}
