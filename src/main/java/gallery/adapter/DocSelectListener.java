/*
 * Toggles the selected flag of one document row in DocAdapter's static list, shows or hides that
 * row's mark at once, and tells FilesActivity that the selection changed.
 */
package gallery.adapter;

import android.view.View;

import com.veldaren.hidephotoandvideo.activity.FilesActivity;

public class DocSelectListener implements View.OnClickListener {
    public final DocAdapter adapter;
    public final DocAdapter.DocViewHolder holder;
    public final int position;

    public DocSelectListener(DocAdapter docAdapter, int i, DocAdapter.DocViewHolder viewHolder) {
        adapter = docAdapter;
        position = i;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // This flag is set on every tap, including a tap that undoes an earlier one.
        FilesActivity.selectionChanged = true;
        if (DocAdapter.files.get(position).selected) {
            DocAdapter.files.get(position).selected = false;
            holder.selectedView.setVisibility(View.GONE);
        } else {
            DocAdapter.files.get(position).selected = true;
            holder.selectedView.setVisibility(View.VISIBLE);
        }
        // Rebinds every row so that all marks follow their flags.
        adapter.notifyDataSetChanged();
    }
}
