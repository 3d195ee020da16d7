/*
 * Lists document files with a type icon, name, size and a selection mark, and gathers the marked
 * ones. The item list is static, so each new adapter replaces it for every reader:
 * DocSelectListener reads and flips the selected flag in it by position, and getSelectedItems
 * scans it.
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

import app.vault.gallery.model.DocItem;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class DocAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * This list is static and shared, so every DocSelectListener and getSelectedItems see the list
     * of the last adapter constructed.
     */
    public static ArrayList<DocItem> files;

    public class DocViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public RelativeLayout selectView;
        public RelativeLayout selectedView;
        public TextView sizeText;

        public DocViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.file_img);
            nameText = (TextView) view.findViewById(R.id.file_name_tv);
            sizeText = (TextView) view.findViewById(R.id.file_size_tv);
            selectView = (RelativeLayout) view.findViewById(R.id.select_file);
            selectedView = (RelativeLayout) view.findViewById(R.id.img_selected);
        }
    }

    /**
     * Returns the marked items as a new list in list order; an empty list or one with nothing
     * marked gives an empty result.
     */
    public ArrayList<DocItem> getSelectedItems() {
        ArrayList<DocItem> selected = new ArrayList<>();
        for (int i = 0; i <= files.size() - 1; i++) {
            if (files.get(i).selected) {
                selected.add(files.get(i));
            }
        }

        return selected;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocViewHolder(((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.doc_item, null));
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocViewHolder viewHolder = (DocViewHolder) holder;
        // The mark is set from the flag on every bind, so a recycled row does not show another
        // row's mark.
        if (files.get(position).selected) {
            viewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedView.setVisibility(View.GONE);
        }
        // The suffix checks are case-sensitive and tried in this order, and a name that matches
        // none of them gets no icon load here.
        if (files.get(position).name.endsWith(".pdf")) {
            Glide.with(activity).load(R.drawable.pdf_icon).into(viewHolder.icon);
        } else if (files.get(position).name.endsWith(".docx") || files.get(position).name.endsWith(".doc")) {
            Glide.with(activity).load(R.drawable.wordpress_icon).into(viewHolder.icon);
        } else if (files.get(position).name.endsWith(".xlsx") || files.get(position).name.endsWith(".xls")) {
            Glide.with(activity).load(R.drawable.xml_icon).into(viewHolder.icon);
        } else if (files.get(position).name.endsWith(".txt")) {
            Glide.with(activity).load(R.drawable.text_icon_copy).into(viewHolder.icon);
        } else if (files.get(position).name.endsWith(".ppt") || files.get(position).name.endsWith(".pptx")) {
            Glide.with(activity).load(R.drawable.ppt_icon_copy).into(viewHolder.icon);
        }
        viewHolder.nameText.setText(files.get(position).name);
        // Sizes are truncated, not rounded: File.length() in bytes is divided by 1024 to give KB,
        // and a missing file gives 0.
        long size = new File(files.get(position).path).length() / 1024;
        long mb = size / 1024;
        // For 3,500,000 bytes this gives 3417 KB and then 3 MB, shown as "3 MB"; for 800,000 bytes
        // it gives 781 KB and 0 MB, shown as "781 KB".
        if (mb > 0) {
            viewHolder.sizeText.setText(mb + " MB");
        } else {
            viewHolder.sizeText.setText(size + " KB");
        }
        // Only the select area toggles selection, and the listener gets the holder so it can
        // update the mark at once.
        viewHolder.selectView.setOnClickListener(new DocSelectListener(this, position, viewHolder));
    }

    public DocAdapter(Activity hostActivity, ArrayList<DocItem> items) {
        activity = hostActivity;
        files = items;
    }
}
