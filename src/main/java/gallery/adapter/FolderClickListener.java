/*
 * Passes a tap on a folder row to HomeActivity.showFolderOptions with mode 1 and the row position,
 * so the adapter's host must be a HomeActivity.
 */
package gallery.adapter;

import android.view.View;

import com.veldaren.hidephotoandvideo.activity.HomeActivity;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;

    public FolderClickListener(FolderAdapter folderAdapter, int itemPosition) {
        adapter = folderAdapter;
        position = itemPosition;
    }


    @Override
    public void onClick(View v) {
        ((HomeActivity) adapter.listener).showFolderOptions(1, position);
    }
}
