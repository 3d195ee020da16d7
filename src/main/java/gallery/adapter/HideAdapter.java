/*
 * Shows a grid of items to choose for hiding; each item is an image loaded by Glide, with a play
 * icon for videos and a mark when selected. The item list is static and shared with
 * HideSelectListener, which flips the selected flag by position, and getSelectedItems collects the
 * flagged items.
 */
package gallery.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.veldaren.hidephotoandvideo.R;

import app.vault.gallery.model.HideItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HideAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * This list is static, so each new adapter replaces it for all listeners and for
     * getSelectedItems.
     */
    public static ArrayList<HideItem> hideItems;

    public class HideViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView playIcon;
        public RelativeLayout selectedView;

        public HideViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            selectedView = (RelativeLayout) view.findViewById(R.id.img_selected);
            playIcon = (ImageView) view.findViewById(R.id.video_play);
        }
    }

    /**
     * Returns the flagged items in list order, or an empty list when none are flagged.
     */
    public ArrayList<HideItem> getSelectedItems() {
        ArrayList<HideItem> selected = new ArrayList<>();
        for (int i = 0; i <= hideItems.size() - 1; i++) {
            if (hideItems.get(i).selected) {
                selected.add(hideItems.get(i));
            }
        }

        return selected;
    }

    @Override
    public int getItemCount() {
        return hideItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HideViewHolder(((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.hide_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HideViewHolder viewHolder = (HideViewHolder) holder;
        if (hideItems.get(position).selected) {
            viewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedView.setVisibility(View.GONE);
        }
        // ".mp4" may appear anywhere in the path and the check is case-sensitive, so ".MP4" gets
        // no play icon.
        if (hideItems.get(position).path.contains(".mp4")) {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playIcon.setVisibility(View.GONE);
        }
        // Images and videos alike are loaded from their file path into the same view.
        Glide.with(activity).load(hideItems.get(position).path).into(viewHolder.image);
        // Tapping anywhere on the image toggles selection; this adapter has no separate open
        // action.
        viewHolder.image.setOnClickListener(new HideSelectListener(this, position, viewHolder));
    }

    public HideAdapter(Activity hostActivity, ArrayList<HideItem> items) {
        activity = hostActivity;
        hideItems = items;
    }
}
