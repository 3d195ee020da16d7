/*
 * On click, dismisses the dialog if there is one, stores rate_done in the shared settings and
 * opens the app's store listing.
 */
package gallery.helper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import common.storage.prefs.helper.PrefUtils;

import com.veldaren.hidephotoandvideo.activity.HomeActivity;

/**
 * Rate Us: opens the app's store page and stores rate_done, so back on Home shows the exit dialog
 * from then on.
 */
public class RateUsListener implements View.OnClickListener {
    public final HomeActivity homeActivity;
    public final Dialog dialog;

    public RateUsListener(HomeActivity homeActivity, Dialog dialog) {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog may be null; in that case only the preference is saved and the store page
        // opened.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Saved before launching anything, so the flag holds even if opening the store page
        // throws.
        PrefUtils.saveBoolean(homeActivity.getApplicationContext(), "rate_done", true);
        String packageName = homeActivity.getPackageName();
        try {
            // The market scheme needs a store app; when none handles it, the
            // ActivityNotFoundException falls back to the web page for the same package.
            homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
