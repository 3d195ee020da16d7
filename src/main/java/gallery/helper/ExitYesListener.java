/*
 * Handles the Yes button of the exit dialog: it dismisses the dialog, then finishes Home along
 * with the activities below it in the task that share its affinity.
 */
package gallery.helper;

import android.app.Dialog;
import android.view.View;

import com.veldaren.hidephotoandvideo.activity.HomeActivity;

/**
 * Yes on the exit dialog: leaves the app.
 */
public class ExitYesListener implements View.OnClickListener {
    public final HomeActivity homeActivity;
    public final Dialog dialog;

    public ExitYesListener(HomeActivity homeActivity, Dialog dialog) {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        homeActivity.finishAffinity();
    }
}
