/*
 * Scans external storage for documents by extension, lists them in one column through DocAdapter,
 * and on Done sends the picked paths to CalculatorActivity. The static selectionChanged flag is
 * cleared on each create and set outside this class when a row is tapped. confirm needs that flag
 * and at least one picked path before it leaves. The hand-off starts a fresh task, so the
 * calculator has to be passed again before the documents are used.
 */
package com.veldaren.hidephotoandvideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vault.gallery.model.DocItem;

import gallery.adapter.DocAdapter;

import com.veldaren.hidephotoandvideo.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the documents on the device's storage to pick for hiding; the picked paths go to
 * CalculatorActivity as "docList", and after unlock Home moves them into Files.
 */
public class FilesActivity extends AppCompatActivity {
    /**
     * Matched with endsWith exactly as written, so only lower-case spellings count; "a.PDF", for
     * example, is not listed.
     */
    public static final String[] DOC_EXTENSIONS = {".pdf", ".doc", ".docx", ".xls", ".xlsx", ".txt", ".ppt", ".pptx"};
    /**
     * Set by DocSelectListener on every tap.
     */
    public static boolean selectionChanged;
    public DocAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        // The flag is static, so it is cleared here; otherwise a tap from an earlier visit would
        // let an untouched list pass confirm.
        selectionChanged = false;
        ArrayList<File> found = new ArrayList<>();
        // Reuses the album scan, so folders whose names start with "." are skipped here too.
        AlbumActivity.findFiles(Environment.getExternalStorageDirectory(), DOC_EXTENSIONS, found);
        ArrayList<DocItem> docs = new ArrayList<>();
        for (File file : found) {
            docs.add(new DocItem(file.getName(), file.getPath()));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DocAdapter(this, docs);
        recyclerView.setAdapter(adapter);
        TextView emptyText = findViewById(R.id.empty_text);
        // The empty text shows only when the scan found no documents at all.
        emptyText.setVisibility(docs.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public void confirm() {
        ArrayList<String> paths = new ArrayList<>();
        for (DocItem doc : adapter.getSelectedItems()) {
            paths.add(doc.path);
        }
        // Both checks are needed. A picked list with the flag unset, or the flag set with nothing
        // picked, shows the empty-selection toast and stays on this screen.
        if (!selectionChanged || paths.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.empty_selected_list), Toast.LENGTH_SHORT).show();
            return;
        }
        // The vault locks again: the task restarts at the calculator.
        startActivity(new Intent(getApplicationContext(), CalculatorActivity.class).putExtra("getActivity", true).putStringArrayListExtra("docList", paths)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Also finishes this screen; the clear-task flag drops the rest of the old task.
        finish();
    }
}
