package com.veldaren.hidephotoandvideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vault.gallery.model.HideItem;

import gallery.adapter.HideAdapter;

import com.veldaren.hidephotoandvideo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos and videos of the album at the "position" extra, to pick for hiding. Not floating,
 * the picked items go back as the "selectedList" result; floating, their paths go to
 * CalculatorActivity, which hands them to Home after unlock.
 */
public class GalleryActivity extends AppCompatActivity {
    /**
     * The row last tapped in a PickAdapter; empty means nothing picked.
     */
    public static String selectedPath = "";
    public boolean floating;
    public HideAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        floating = getIntent().getBooleanExtra("floatingClick", false);
        ArrayList<HideItem> items = AlbumActivity.albums.get(getIntent().getIntExtra("position", 0)).items;
        for (HideItem item : items) {
            item.selected = false;
        }
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new HideAdapter(this, items);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public void confirm() {
        ArrayList<HideItem> picked = adapter.getSelectedItems();
        if (picked.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.empty_selected_list), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!floating) {
            setResult(RESULT_OK, new Intent().putExtra("selectedList", picked));
        } else {
            ArrayList<String> paths = new ArrayList<>();
            for (HideItem item : picked) {
                paths.add(item.path);
            }
            // The vault locks again: the task restarts at the calculator.
            startActivity(new Intent(getApplicationContext(), CalculatorActivity.class).putExtra("getActivity", true).putStringArrayListExtra("selectedList", paths)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }

    /**
     * A one-column list of choices (folder paths show their name); a tap makes the row the
     * choice in selectedPath. A new picker starts with nothing picked.
     */
    public static class PickAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public List<String> items;

        public PickAdapter(Activity activity, List<String> items) {
            this.activity = activity;
            this.items = items;
            selectedPath = "";
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.pick_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String item = items.get(position);
            TextView name = (TextView) holder.itemView;
            name.setText(new File(item).getName());
            name.setBackgroundColor(item.equals(selectedPath) ? Color.parseColor("#FFB3E5FC") : Color.TRANSPARENT);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPath = item;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
