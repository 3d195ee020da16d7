/*
 * Handles the No button of the exit dialog: it closes the dialog and leaves Home running, so the
 * user stays where they were.
 */
package gallery.helper;

import android.app.Dialog;
import android.view.View;

import com.veldaren.hidephotoandvideo.activity.HomeActivity;

/**
 * No on the exit dialog: stays on Home.
 */
public class ExitNoListener implements View.OnClickListener {
    public final HomeActivity homeActivity;
    public final Dialog dialog;

    public ExitNoListener(HomeActivity homeActivity, Dialog dialog) {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
