/*
 * Turns on selection mode in HideItemActivity on a long press and toggles the pressed item, the
 * same way a tap does once the mode is on.
 */
package gallery.adapter;

import android.view.View;

import com.veldaren.hidephotoandvideo.activity.HideItemActivity;

public class MediaLongClickListener implements View.OnLongClickListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.MediaViewHolder holder;
    public final int position;

    public MediaLongClickListener(MediaAdapter mediaAdapter, int itemPosition, MediaAdapter.MediaViewHolder viewHolder) {
        adapter = mediaAdapter;
        position = itemPosition;
        holder = viewHolder;
    }


    @Override
    public boolean onLongClick(View v) {
        // Clears the all-selected state and shows editLayout before toggling, so a long press
        // always leaves selection mode on.
        HideItemActivity.allSelectedFlag = false;
        HideItemActivity.editLayout.setVisibility(View.VISIBLE);
        HideItemActivity.selectedFlag = true;
        if (MediaAdapter.mediaItems.get(position).selected) {
            HideItemActivity.selectedCount--;
            MediaAdapter.mediaItems.get(position).selected = false;
            holder.selectedView.setVisibility(View.GONE);
        } else {
            // From 0 selected, a long press on an unselected item makes the count 1 and the title
            // "1 selected".
            HideItemActivity.selectedCount++;
            MediaAdapter.mediaItems.get(position).selected = true;
            holder.selectedView.setVisibility(View.VISIBLE);
        }
        HideItemActivity.toolbar.setTitle(HideItemActivity.selectedCount + " selected");
        adapter.notifyDataSetChanged();
        // Returning true consumes the press, so the click listener does not also run.
        return true;
    }
}
