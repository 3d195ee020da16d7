package gallery.helper;

import android.app.Dialog;
import android.view.View;

import com.veldaren.hidephotoandvideo.activity.HomeActivity;

/**
 * Later on the rate dialog: closes it; it shows again on the next back.
 */
public class RateLaterListener implements View.OnClickListener {
    public final HomeActivity homeActivity;
    public final Dialog dialog;

    public RateLaterListener(HomeActivity homeActivity, Dialog dialog) {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
