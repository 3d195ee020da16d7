/*
 * Receives a loaded native ad, inflates the big ad layout, binds its headline and body text views,
 * attaches the ad and makes that view the container's only child.
 */
package gallery.helper;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import b.d.b.a.a.r.j;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.veldaren.hidephotoandvideo.R;

/**
 * Puts a loaded native ad into the container, in the ad_unit_admob_big layout.
 */
public class NativeAdCallback implements j.a_2 {
    public final Activity activity;
    public final FrameLayout container;

    public NativeAdCallback(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void a(j nativeAd) {
        // Inflated with a null parent, so the layout root's own params are dropped and addView
        // below gives it the container's defaults.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_big, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        adView.setNativeAd(nativeAd);
        // Cleared first so that a later ad replaces the earlier one instead of stacking under it.
        container.removeAllViews();
        container.addView(adView);
    }
}
