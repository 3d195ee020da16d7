/*
 * Handles OK in the per-folder options dialog that HomeActivity.showFolderOptions opens for a user
 * folder. It reads the static GalleryActivity.selectedPath. A value ending in "Rename" replaces
 * the options dialog with a rename dialog, and one ending in "Delete" replaces it with a delete
 * confirmation. The listener hands itself to RenameClickListener and DeleteClickListener, which
 * take the activity and the folder position from its fields.
 */
package com.veldaren.hidephotoandvideo.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldaren.hidephotoandvideo.R;

import java.io.File;

public class FolderOptionListener implements View.OnClickListener {
    public final HomeActivity homeActivity;
    public final Dialog dialog;
    public final int position;

    public FolderOptionListener(HomeActivity homeActivity, Dialog dialog, int position) {
        this.homeActivity = homeActivity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty selectedPath means no option was picked, so only a toast shows and the options
        // dialog stays open. A value ending in neither word does nothing.
        if (!GalleryActivity.selectedPath.equals("")) {
            if (GalleryActivity.selectedPath.endsWith("Rename")) {
                dialog.dismiss();
                Dialog dialog1 = new Dialog(homeActivity, R.style.CustomDialog);
                View view1 = homeActivity.getLayoutInflater().inflate(R.layout.folder_name_dialog, null);
                view1.setBackgroundDrawable(new BitmapDrawable());
                EditText edtFolder = view1.findViewById(R.id.edt_folder);

                // The field starts with the folder's current bare name, which RenameClickListener
                // compares against to refuse an unchanged name.
                edtFolder.setText(new File(homeActivity.folderPaths.get(position)).getName());

                TextView title = view1.findViewById(R.id.title);
                title.setText(homeActivity.getResources().getString(R.string.rename));
                dialog1.setContentView(view1);
                // OK goes to RenameClickListener, which closes this dialog only on success. Cancel
                // just closes it.
                view1.findViewById(R.id.btn_ok).setOnClickListener(new RenameClickListener(this, edtFolder, dialog1));
                view1.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();

            } else if (GalleryActivity.selectedPath.endsWith("Delete")) {
                dialog.dismiss();

                Dialog dialog1 = new Dialog(homeActivity, R.style.CustomDialog);
                View view1 = homeActivity.getLayoutInflater().inflate(R.layout.delete_dialog, null);
                view1.setBackgroundDrawable(new BitmapDrawable());
                dialog1.setContentView(view1);

                FrameLayout ads_container = view1.findViewById(R.id.ads_container);

                // A native ad is loaded into the confirmation dialog's own container before it is
                // shown.
                HomeActivity.loadNativeAd(homeActivity, ads_container);

                // Yes runs the deletion through DeleteClickListener. No only closes the dialog and
                // leaves the folder untouched.
                view1.findViewById(R.id.btn_yes).setOnClickListener(new DeleteClickListener(this, dialog1));
                view1.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
            }
        } else {
            Toast.makeText(homeActivity.getApplicationContext(), homeActivity.getResources().getString(R.string.empty_selected_list), Toast.LENGTH_SHORT).show();
        }
    }
}
