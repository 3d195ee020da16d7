/*
 * Opens GalleryActivity for a tapped album row and passes the row index as the "position" extra.
 * The host's floating flag decides whether a result is requested.
 */
package gallery.adapter;

import android.content.Intent;
import android.view.View;

import com.veldaren.hidephotoandvideo.activity.AlbumActivity;
import com.veldaren.hidephotoandvideo.activity.GalleryActivity;

public class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final int position;

    public AlbumClickListener(AlbumAdapter albumAdapter, int i) {
        adapter = albumAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // adapter.listener must be an AlbumActivity, or this cast throws ClassCastException.
        final AlbumActivity activity = (AlbumActivity) adapter.listener;
        int itemPosition = position;
        if (!activity.floating) {
            Intent intent = new Intent(activity.getApplicationContext(), GalleryActivity.class);
            intent.putExtra("position", itemPosition);
            // The result comes back to the host's onActivityResult under the host's own
            // requestCode.
            activity.startActivityForResult(intent, activity.requestCode);
        } else {
            Intent floatingIntent = new Intent(activity.getApplicationContext(), GalleryActivity.class);
            floatingIntent.putExtra("position", itemPosition);
            // In floating mode this extra marks the launch, and no result is requested.
            floatingIntent.putExtra("floatingClick", true);
            activity.startActivity(floatingIntent);
        }
    }
}
