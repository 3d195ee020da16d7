package gallery.helper;

import com.veldaren.hidephotoandvideo.activity.HomeActivity;

/**
 * Shows Home's interstitial once Home's setup has finished.
 */
public class ShowAdRunnable implements Runnable {
    public final HomeActivity homeActivity;

    public ShowAdRunnable(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
        homeActivity.showInterstitialAd();
    }
}
