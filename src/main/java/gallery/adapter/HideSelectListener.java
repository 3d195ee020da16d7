/*
 * Toggles one hide-grid item's selected flag in HideAdapter's static list and updates its mark
 * right away. It then rebinds every row so that all marks follow their flags.
 */
package gallery.adapter;

import android.view.View;

public class HideSelectListener implements View.OnClickListener {
    public final HideAdapter adapter;
    public final HideAdapter.HideViewHolder holder;
    public final int position;

    public HideSelectListener(HideAdapter hideAdapter, int i, HideAdapter.HideViewHolder viewHolder) {
        adapter = hideAdapter;
        position = i;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The position was captured at bind time, so it must still index the same item in the
        // static list.
        if (HideAdapter.hideItems.get(position).selected) {
            HideAdapter.hideItems.get(position).selected = false;
            holder.selectedView.setVisibility(View.GONE);
        } else {
            HideAdapter.hideItems.get(position).selected = true;
            holder.selectedView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}
