/*
 * Shows the home screen's folder rows, picks an icon and description from the folder path, and
 * shows the path's last segment as the title. Each bind attaches a click listener and a long-click
 * listener with the row position. Both call back into the host, which they cast to HomeActivity,
 * and each passes a different mode number.
 */
package gallery.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldaren.hidephotoandvideo.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<String> folderNames;
    /**
     * This host must be a HomeActivity, because both folder listeners cast it to one.
     */
    public FolderHost listener;

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout folderView;
        public ImageView icon;
        public TextView descText;
        public TextView titleText;

        public FolderViewHolder(View view) {
            super(view);
            folderView = (RelativeLayout) view.findViewById(R.id.folder_view);
            icon = (ImageView) view.findViewById(R.id.icon);
            titleText = (TextView) view.findViewById(R.id.title);
            descText = (TextView) view.findViewById(R.id.desc);
        }
    }

    /**
     * A marker type with no methods; it only types the host.
     */
    public interface FolderHost {

    }

    @Override
    public int getItemCount() {
        return folderNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.folder_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        // These are case-sensitive substring checks on the whole path, and the first match wins: a
        // path containing both "Videos" and "Photos" gets the video icon. A path that contains
        // none of the four words leaves the icon and description as they were last bound.
        if (folderNames.get(position).contains("Videos")) {
            Glide.with(activity).load(R.drawable.video_icon).into(viewHolder.icon);
            viewHolder.descText.setText(activity.getResources().getString(R.string.video_desc));
        } else if (folderNames.get(position).contains("Photos")) {
            Glide.with(activity).load(R.drawable.photo_icon).into(viewHolder.icon);
            viewHolder.descText.setText(activity.getResources().getString(R.string.photo_desc));
        } else if (folderNames.get(position).contains("Files")) {
            Glide.with(activity).load(R.drawable.file_icon).into(viewHolder.icon);
            viewHolder.descText.setText(activity.getResources().getString(R.string.safepass_desc));
        } else if (folderNames.get(position).contains("Notes")) {
            Glide.with(activity).load(R.drawable.note_icon).into(viewHolder.icon);
            viewHolder.descText.setText(activity.getResources().getString(R.string.note_desc));
        }

        // File.getName keeps only the last path segment, so ".../Vault/Photos" shows as "Photos".
        viewHolder.titleText.setText(new File(folderNames.get(position)).getName());
        viewHolder.folderView.setOnClickListener(new FolderClickListener(this, position));
        // The click and the long click share the position but pass different modes: 1 for a click
        // and 2 for a long click.
        viewHolder.folderView.setOnLongClickListener(new FolderLongClickListener(this, position));
    }

    public FolderAdapter(Activity hostActivity, ArrayList<String> folders, FolderHost folderHost) {
        activity = hostActivity;
        folderNames = folders;
        listener = folderHost;
    }
}
