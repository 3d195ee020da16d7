package com.veldaren.hidephotoandvideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vault.gallery.model.AlbumItem;
import app.vault.gallery.model.HideItem;

import gallery.adapter.AlbumAdapter;

import com.veldaren.hidephotoandvideo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the folders on the device's storage that hold photos or videos. Floating (from Home's FAB)
 * it only opens GalleryActivity; otherwise HideItemActivity started it for a result, and it hands
 * GalleryActivity's result back.
 */
public class AlbumActivity extends AppCompatActivity implements AlbumAdapter.AlbumHost {
    public static final String[] MEDIA_EXTENSIONS = {".jpg", ".JPG", ".png", ".PNG", ".jpeg", ".JPEG", ".mp4"};
    /**
     * Read by GalleryActivity through its "position" extra.
     */
    public static ArrayList<AlbumItem> albums = new ArrayList<>();
    public boolean floating;
    public int requestCode = 102;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        floating = getIntent().getBooleanExtra("floatingClick", false);

        ArrayList<File> found = new ArrayList<>();
        findFiles(Environment.getExternalStorageDirectory(), MEDIA_EXTENSIONS, found);
        Map<String, AlbumItem> byFolder = new TreeMap<>();
        for (File file : found) {
            File folder = file.getParentFile();
            AlbumItem album = byFolder.get(folder.getPath());
            if (album == null) {
                album = new AlbumItem(folder.getName());
                byFolder.put(folder.getPath(), album);
            }
            album.items.add(new HideItem(file.getPath()));
        }
        albums = new ArrayList<>(byFolder.values());

        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new AlbumAdapter(this, albums, this));
        TextView emptyText = findViewById(R.id.empty_text);
        emptyText.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Adds every file under dir whose name ends with one of the extensions as written (the hiding
     * code matches those spellings only); folders whose name starts with "." are skipped.
     */
    public static void findFiles(File dir, String[] extensions, ArrayList<File> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) {
                    findFiles(file, extensions, found);
                }
                continue;
            }
            String name = file.getName();
            for (String extension : extensions) {
                if (name.endsWith(extension)) {
                    found.add(file);
                    break;
                }
            }
        }
    }
}
