/*
 * Shows a list of albums in a RecyclerView, one row per AlbumItem, with a thumbnail taken from the
 * album's first item, the item count and the album name. Each bind attaches a new
 * AlbumClickListener that carries the row position, and that listener reaches the hosting screen
 * through the listener field.
 */
package gallery.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldaren.hidephotoandvideo.R;

import app.vault.gallery.model.AlbumItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<AlbumItem> albums;
    /**
     * AlbumClickListener casts this host to AlbumActivity, so it must be one.
     */
    public AlbumHost listener;

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout albumView;
        public TextView countText;
        public TextView folderName;
        public ImageView thumbnail;

        public AlbumViewHolder(View view) {
            super(view);
            albumView = (RelativeLayout) view.findViewById(R.id.album);
            thumbnail = (ImageView) view.findViewById(R.id.image);
            folderName = (TextView) view.findViewById(R.id.folder_name);
            countText = (TextView) view.findViewById(R.id.count_image);
        }
    }

    /**
     * A marker type with no methods; it only types the host passed in.
     */
    public interface AlbumHost {

    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates album_item through the LayoutInflater system service with no parent, and the
        // RecyclerView attaches the row itself.
        return new AlbumViewHolder(((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.album_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        // Each album must hold at least one item, because the first item's path is the thumbnail
        // and get(0) throws on an empty items list.
        Glide.with(activity).load(albums.get(position).items.get(0).path).into(viewHolder.thumbnail);
        viewHolder.countText.setText(String.valueOf(albums.get(position).items.size()));
        viewHolder.folderName.setText(albums.get(position).name);
        // A new listener is made on each bind and records this row's position, so a recycled view
        // never keeps an old position.
        viewHolder.albumView.setOnClickListener(new AlbumClickListener(this, position));
    }

    public AlbumAdapter(Activity hostActivity, ArrayList<AlbumItem> albumList, AlbumHost albumHost) {
        activity = hostActivity;
        albums = albumList;
        listener = albumHost;
    }
}
