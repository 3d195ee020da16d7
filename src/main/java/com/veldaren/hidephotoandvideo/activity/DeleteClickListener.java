/*
 * Deletes the folder confirmed in the delete dialog. Every file inside it is removed along with
 * its HideList row, then the folder itself is deleted, and the home folder list is rebuilt and the
 * grid redrawn.
 */
package com.veldaren.hidephotoandvideo.activity;

import android.app.Dialog;
import android.view.View;

import gallery.adapter.FolderAdapter;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final FolderOptionListener optionListener;
    public final Dialog dialog;

    public DeleteClickListener(FolderOptionListener optionListener, Dialog dialog) {
        this.optionListener = optionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Paths are reread from disk first, so the lookup by the stored position uses the current
        // listing.
        optionListener.homeActivity.refreshFolderPaths();
        File file;
        if (optionListener.homeActivity.folderPaths != null) {
            if (optionListener.homeActivity.folderPaths.size() > 0) {
                for (File hidden : new File(optionListener.homeActivity.folderPaths.get(optionListener.position)).listFiles()) {
                    // Each hidden file in the chosen folder goes with its HideList row, so the
                    // folder is empty when it is deleted below.
                    hidden.delete();
                    optionListener.homeActivity.databaseHelper.removeHideEntry(hidden.getAbsolutePath());
                }
                file = new File(optionListener.homeActivity.folderPaths.get(optionListener.position));
                file.delete();
            } else {
                file = new File(optionListener.homeActivity.folderPaths.get(optionListener.position));
                file.delete();
            }
        }
        optionListener.homeActivity.refreshFolderPaths();
        FolderAdapter folderAdapter = optionListener.homeActivity.folderAdapter;
        // refreshFolderPaths refills the same list object, and the adapter is pointed at it again
        // and notified, so the deleted tile drops out of the grid.
        folderAdapter.folderNames = optionListener.homeActivity.folderPaths;
        folderAdapter.notifyDataSetChanged();
    }
}
