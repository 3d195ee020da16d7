/*
 * Applies the name typed in the rename dialog to the folder at the listener's position under the
 * hidden-folder root. An unchanged name or a failed rename shows the folder-exists toast and keeps
 * the dialog open. On success the home list is rebuilt, the grid redrawn and the dialog closed.
 */
package com.veldaren.hidephotoandvideo.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import gallery.adapter.FolderAdapter;
import gallery.util.QuestionList;

import com.veldaren.hidephotoandvideo.R;

import java.io.File;

public class RenameClickListener implements View.OnClickListener {
    public final FolderOptionListener optionListener;
    public final EditText editText;
    public final Dialog dialog;

    public RenameClickListener(FolderOptionListener optionListener, EditText editText, Dialog dialog) {
        this.optionListener = optionListener;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The comparison is with the bare folder name, so typing the same name is refused before
        // any file work.
        if (editText.getText().toString().equals(new File(optionListener.homeActivity.folderPaths.get(optionListener.position)).getName())) {
            HomeActivity homeActivity = optionListener.homeActivity;
            Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.folder_exists_msg), Toast.LENGTH_SHORT).show();
        } else {
            // For example, typing Trips gives hideFoldersPath/Trips as the target, a sibling of
            // the fixed folders.
            File file = new File(QuestionList.hideFoldersPath + "/" + editText.getText().toString());
            if (!file.exists()) {
                // The target directory is created if missing before renameTo. A failed rename, as
                // onto a folder that holds files, shows a toast and leaves the dialog open.
                file.mkdir();
            }
            if (!new File(optionListener.homeActivity.folderPaths.get(optionListener.position)).renameTo(file)) {
                Toast.makeText(optionListener.homeActivity, optionListener.homeActivity.getResources().getString(R.string.folder_exists_msg), Toast.LENGTH_SHORT).show();
                return;
            }
            // The list is reread so the folder appears under its new path, at whatever index the
            // disk listing gives it, before the adapter is pointed at it again.
            optionListener.homeActivity.refreshFolderPaths();
            FolderAdapter folderAdapter = optionListener.homeActivity.folderAdapter;
            folderAdapter.folderNames = optionListener.homeActivity.folderPaths;
            folderAdapter.notifyDataSetChanged();
            dialog.dismiss();
        }
    }
}
