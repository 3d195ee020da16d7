package com.veldaren.hidephotoandvideo.activity;

import b.d.b.a.a.j;

import gallery.helper.AdManager;

/**
 * Run as the viewer closes: shows the interstitial when one has loaded.
 */
public class ExitHelper {

    public static void onExit() {
        j interstitialAd = AdManager.getInstance().getInterstitialAd();
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.f();
        }
    }
}
