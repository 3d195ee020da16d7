/*
 * Handles a tap on a hidden item. In selection mode, which MediaLongClickListener turns on, the
 * tap toggles the item's selected flag, keeps HideItemActivity's shared count in step and shows
 * the count in the toolbar title. Otherwise a document is offered to other apps through a
 * FileProvider content URI, with a MIME type picked from its name suffix, and any other item opens
 * in ViewImageActivity by position.
 */
package gallery.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.veldaren.hidephotoandvideo.activity.HideItemActivity;
import com.veldaren.hidephotoandvideo.activity.ViewImageActivity;

import java.io.File;

public class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.MediaViewHolder holder;
    public final int position;

    public MediaClickListener(MediaAdapter mediaAdapter, int itemPosition, MediaAdapter.MediaViewHolder viewHolder) {
        adapter = mediaAdapter;
        position = itemPosition;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // selectedFlag, selectedCount and toolbar are static fields on HideItemActivity, shared
        // with the long-click listener.
        if (HideItemActivity.selectedFlag) {
            if (MediaAdapter.mediaItems.get(position).selected) {
                // The count moves with the flag: with 2 items selected, tapping a selected item
                // makes the count 1 and the title "1 selected".
                HideItemActivity.selectedCount--;
                MediaAdapter.mediaItems.get(position).selected = false;
                holder.selectedView.setVisibility(View.GONE);
            } else {
                HideItemActivity.selectedCount++;
                MediaAdapter.mediaItems.get(position).selected = true;
                holder.selectedView.setVisibility(View.VISIBLE);
            }
            HideItemActivity.toolbar.setTitle(HideItemActivity.selectedCount + " selected");
            // Rebinds all rows so that every mark matches its flag.
            adapter.notifyDataSetChanged();
            return;
        }
        // Outside selection mode, position indexes HideItemActivity.mediaItemArrayList, so that list must
        // be in the same order as MediaAdapter.mediaItems.
        int itemPosition = position;
        // Outside selection mode the host must be a HideItemActivity, or this cast throws.
        final HideItemActivity activity = (HideItemActivity) adapter.listener;

        Uri fileUri = null;
        Intent intent = null;
        if (HideItemActivity.mediaItemArrayList.get(itemPosition).name.endsWith(".pdf")) {
            File file = new File(HideItemActivity.mediaItemArrayList.get(itemPosition).path);
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared for the app; getUriForFile throws IllegalArgumentException for a file
            // outside the provider's configured paths.
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, "application/pdf");
        } else if (HideItemActivity.mediaItemArrayList.get(itemPosition).name.endsWith(".docx") || HideItemActivity.mediaItemArrayList.get(itemPosition).name.endsWith(".doc")) {
            File file = new File(HideItemActivity.mediaItemArrayList.get(itemPosition).path);
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent = new Intent(Intent.ACTION_VIEW);
            // Both .docx and .doc are sent as application/msword, and both spreadsheet suffixes
            // are sent as application/vnd.ms-excel.
            intent.setDataAndType(fileUri, "application/msword");
        } else if (HideItemActivity.mediaItemArrayList.get(itemPosition).name.endsWith(".xlsx") || HideItemActivity.mediaItemArrayList.get(itemPosition).name.endsWith(".xls")) {
            File file = new File(HideItemActivity.mediaItemArrayList.get(itemPosition).path);
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, "application/vnd.ms-excel");
        } else if (HideItemActivity.mediaItemArrayList.get(itemPosition).name.endsWith(".txt")) {
            File file = new File(HideItemActivity.mediaItemArrayList.get(itemPosition).path);
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, "text/plain");
        } else if (HideItemActivity.mediaItemArrayList.get(itemPosition).name.endsWith(".pptx") || HideItemActivity.mediaItemArrayList.get(itemPosition).name.endsWith(".ppt")) {
            File file = new File(HideItemActivity.mediaItemArrayList.get(itemPosition).path);
            fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
        } else {
            // not a document: open it in the image viewer
            Intent viewIntent = new Intent(activity.getApplicationContext(), ViewImageActivity.class);
            viewIntent.putExtra("position", itemPosition);
            activity.startActivity(viewIntent);
            return;
        }
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI; without it that
        // app could not open the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lists every app that handles this MIME type so the user can pick one.
        Intent chooser = Intent.createChooser(intent, "Open File");
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException notFound) {
            // This message is shown for any document type that has no handler, not only for PDFs.
            Toast.makeText(activity, "Install a PDF reader", Toast.LENGTH_SHORT).show();
        }
    }
}
