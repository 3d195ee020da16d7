/*
 * Passes a long press on a folder row to HomeActivity.showFolderOptions with mode 2 and the row
 * position.
 */
package gallery.adapter;

import android.view.View;

import com.veldaren.hidephotoandvideo.activity.HomeActivity;

public class FolderLongClickListener implements View.OnLongClickListener {
    public final FolderAdapter adapter;
    public final int position;

    public FolderLongClickListener(FolderAdapter folderAdapter, int itemPosition) {
        adapter = folderAdapter;
        position = itemPosition;
    }


    @Override
    public boolean onLongClick(View v) {
        ((HomeActivity) adapter.listener).showFolderOptions(2, position);
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
