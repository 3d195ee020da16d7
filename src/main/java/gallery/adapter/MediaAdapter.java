/*
 * Shows the hidden items in a grid. Videos get a generated thumbnail and a play icon, documents
 * get a type icon and their name, and every other item shows its image loaded from the path. The
 * item list is static and shared with MediaClickListener and MediaLongClickListener, which flip
 * the selected flag by position and drive selection mode in HideItemActivity.
 */
package gallery.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldaren.hidephotoandvideo.R;

import app.vault.gallery.model.MediaItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * This list is static, so each new adapter replaces the list that every listener reads.
     */
    public static ArrayList<MediaItem> mediaItems;
    /**
     * This is the host that MediaClickListener casts to HideItemActivity.
     */
    public MediaHost listener;

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView playIcon;
        public RelativeLayout selectedView;
        public TextView nameText;

        public MediaViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            playIcon = (ImageView) view.findViewById(R.id.video_play);
            selectedView = (RelativeLayout) view.findViewById(R.id.img_selected);
            nameText = (TextView) view.findViewById(R.id.file_name);
        }
    }

    /**
     * A marker type with no methods; it only types the host.
     */
    public interface MediaHost {

    }

    /**
     * Returns the flagged items in list order, or an empty list when none are flagged.
     */
    public ArrayList<MediaItem> getSelectedItems() {
        ArrayList<MediaItem> selected = new ArrayList<>();
        for (int i = 0; i <= mediaItems.size() - 1; i++) {
            if (mediaItems.get(i).selected) {
                selected.add(mediaItems.get(i));
            }
        }

        return selected;
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This reuses the hide_item layout, so that layout must also hold the file_name text view
        // this holder looks up.
        return new MediaViewHolder(((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.hide_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        // The mark's visibility is set from the flag on every bind, so recycled views match their
        // item.
        if (mediaItems.get(position).selected) {
            viewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedView.setVisibility(View.GONE);
        }

        // The ".mp4" test matches anywhere in the path and is case-sensitive, and videos are
        // checked before the document suffixes.
        if (mediaItems.get(position).path.contains(".mp4")) {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            // The micro thumbnail is decoded from the file synchronously on every bind of a video
            // row.
            Bitmap thumbImg = ThumbnailUtils.createVideoThumbnail(mediaItems.get(position).path, MediaStore.Video.Thumbnails.MICRO_KIND);
            // the thumbnail bitmap becomes the request's model, which Glide keeps out of its disk cache
            Glide.with(activity).load(thumbImg).into(viewHolder.image);
            // The name is hidden for videos so that a recycled document row's name does not stay
            // visible.
            viewHolder.nameText.setVisibility(View.GONE);
        } else {
            // Document icons match a case-sensitive name suffix; the name label is shown only for
            // documents, the play icon only for videos.
            viewHolder.playIcon.setVisibility(View.GONE);
            if (mediaItems.get(position).name.endsWith(".pdf")) {
                Glide.with(activity).load(R.drawable.pdf_icon).into(viewHolder.image);
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(mediaItems.get(position).name);
            } else if (mediaItems.get(position).name.endsWith(".docx") || mediaItems.get(position).name.endsWith(".doc")) {
                Glide.with(activity).load(R.drawable.wordpress_icon).into(viewHolder.image);
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(mediaItems.get(position).name);
            } else if (mediaItems.get(position).name.endsWith(".xlsx") || mediaItems.get(position).name.endsWith(".xls")) {
                Glide.with(activity).load(R.drawable.xml_icon).into(viewHolder.image);
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(mediaItems.get(position).name);
            } else if (mediaItems.get(position).name.endsWith(".txt")) {
                Glide.with(activity).load(R.drawable.text_icon_copy).into(viewHolder.image);
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(mediaItems.get(position).name);
            } else if (mediaItems.get(position).name.endsWith(".ppt") || mediaItems.get(position).name.endsWith(".pptx")) {
                Glide.with(activity).load(R.drawable.ppt_icon_copy).into(viewHolder.image);
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(mediaItems.get(position).name);
            } else {
                // For an item that is neither a video nor a known document, the path is loaded as
                // an image and no name is shown.
                Glide.with(activity).load(mediaItems.get(position).path).into(viewHolder.image);
                viewHolder.nameText.setVisibility(View.GONE);
            }
        }
        // The click and long-click listeners both capture this position and holder; the long click
        // starts selection mode, and a click then toggles the item or opens it.
        viewHolder.image.setOnClickListener(new MediaClickListener(this, position, viewHolder));
        viewHolder.image.setOnLongClickListener(new MediaLongClickListener(this, position, viewHolder));
    }

    public MediaAdapter(Activity hostActivity, ArrayList<MediaItem> items, MediaHost mediaHost) {
        activity = hostActivity;
        mediaItems = items;
        listener = mediaHost;
    }
}
