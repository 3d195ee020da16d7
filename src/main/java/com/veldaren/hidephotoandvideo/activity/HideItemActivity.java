/*
 * Shows one hidden folder as a grid, taking the folder from the "selectedFolderPath" extra: notes
 * from the database when the path contains "Notes", otherwise the folder's files. The add button
 * checks storage permission and opens a note, files or album screen. The album result moves each
 * picked image or video into the folder and records its original and hidden paths in HideList,
 * which restore later reads back. Delete, restore, share and select-all act on the adapters'
 * selected items and share static fields for the toolbar title, count and selection flags. Back
 * leaves selection mode before closing, and onResume rebuilds the list and adapter each time.
 */
package com.veldaren.hidephotoandvideo.activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import a.b.k.s;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gallery.adapter.MediaAdapter;
import app.core.gallery.adapter.NoteAdapter;
import gallery.helper.AdManager;
import app.core.gallery.database.DatabaseHelper;
import app.core.gallery.model.AdState;
import app.vault.gallery.model.HideItem;
import app.vault.gallery.model.MediaItem;
import app.core.gallery.model.NoteItem;
import gallery.util.QuestionList;
import b.d.b.a.a.d;
import b.d.b.a.a.g;
import b.d.b.a.a.j;
import b.d.b.a.a.p;
import b.d.b.a.e.a.b1;
import b.d.b.a.e.a.kc2;
import b.d.b.a.e.a.o1;
import b.d.b.a.e.a.o3;
import b.d.b.a.e.a.oc2;
import b.d.b.a.e.a.pb2;
import b.d.b.a.e.a.q9;
import b.d.b.a.e.a.v3;
import b.d.b.a.e.a.vc2;

import com.veldaren.hidephotoandvideo.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Acts as the MediaAdapter host and as the single click listener for the four edit buttons, which
 * onClick tells apart by view id.
 */
public class HideItemActivity extends AppCompatActivity implements MediaAdapter.MediaHost, View.OnClickListener {

    public RecyclerView recyclerView;
    public ImageView addItemButton;
    /**
     * Set once from the intent in onCreate. Most branches test it for the substring "Notes"
     * (openCategoryActivity also tests for "Files") to choose between note and media behaviour, so
     * a path containing "Notes" anywhere is treated as the notes folder.
     */
    public String folderPath;
    public TextView emptyText;
    /**
     * Holds the last listing of folderPath. listFiles gives null when the folder is missing or
     * unreadable, and every loop that reads this field checks for that.
     */
    public File[] files;
    /**
     * Assigned only in onResume, and only for non-note folders, so it stays null in a notes folder
     * where the media branches are not reached.
     */
    public MediaAdapter fileAdapter;
    /**
     * Replaced by a new helper on each onResume; onActivityResult and the dialogs use whichever
     * one was made last.
     */
    public DatabaseHelper dbHelper;
    /**
     * Built in onResume only when the folder is the notes folder.
     */
    public NoteAdapter noteAdapter;


        /**
         * These fields are static, so every instance of this screen shares them and they keep
         * their values after it is destroyed. onCreate rebinds the views and resets
         * allSelectedFlag, and onResume refills the lists.
         */
        public static Toolbar toolbar;
    /**
     * Handed to MediaAdapter and also stored in MediaAdapter.mediaItems. Every refresh clears and
     * refills this same list object instead of replacing it, so both references see the current
     * files, in listFiles order.
     */
    public static ArrayList<MediaItem> mediaItemArrayList = new ArrayList();
    /**
     * Replaced (not refilled) by getNotes in onResume and after a note delete, where it is also
     * stored in NoteAdapter.noteList.
     */
    public static List<NoteItem> noteList = new ArrayList();
    public static ImageView selectAllButton;
    public static ImageView shareButton;
    public static ImageView deleteButton;
    public static ImageView restoreButton;
    public static LinearLayout editLayout;
    /**
     * Recomputed from the selection sizes on every select-all press, so its earlier value never
     * decides the toggle.
     */
    public static boolean allSelectedFlag;
    /**
     * Shown in the toolbar as "N selected"; onBackPressed and select-all reset it.
     */
    public static int selectedCount;
    /**
     * Read by onBackPressed: when true, Back only leaves selection mode; when false, it closes the
     * screen.
     */
    public static boolean selectedFlag;
    public g adView;
    public FrameLayout bannerContainer;
    /**
     * Request code for the album pick; onActivityResult ignores results with any other code. It is
     * kept apart from the 101 used for the permission request.
     */
    public int pickRequestCode = 100;

    /**
     * Asks for write and read together under code 101. onRequestPermissionsResult gets the grants
     * in this same order, with write at index 0 and read at index 1.
     */
    public static void requestStoragePermission(HideItemActivity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // A cancelled pick or a missing intent leaves the folder and the grid untouched.
        if (requestCode == this.pickRequestCode && returnedIntent != null && resultCode == RESULT_OK) {
            int i = 0;
            // With no extras the empty list stays and the loop does nothing. With extras but no
            // "selectedList" entry, getSerializable gives null and the whole block, refresh
            // included, is skipped.
            Bundle extras = returnedIntent.getExtras();
            ArrayList<HideItem> hideList = new ArrayList<>();
            if (extras != null) {
                hideList = (ArrayList) extras.getSerializable("selectedList");
            }

            if (hideList != null) {
                for (i = 0; i < hideList.size(); i++) {
                    // Every picked path is decoded here, before the extension test, so a video is
                    // decoded too; only the image branch uses the bitmap.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bm = BitmapFactory.decodeFile(hideList.get(i).path, options);
                    Bitmap fixBitmap = QuestionList.fixOrientation(new File(hideList.get(i).path), bm);
                    // Names the hidden copy by the current time down to milliseconds. hh is the
                    // 12-hour clock, so a time of 14:05:07.123 contributes 020507123 to the name.
                    String formateDate = new SimpleDateFormat("yyyyMMddhhmmssSSS").format(new Date());
                    String path = hideList.get(i).path;
                    // The type is chosen by substring, not by the end of the path: any path
                    // containing one of these six spellings takes the image branch, and everything
                    // else is copied as a video. Images are always re-encoded to JPEG under a .jpg
                    // name, PNGs included.
                    if (path.contains(".jpg") || path.contains(".JPG") || path.contains(".png") || path.contains(".PNG") || path.contains(".jpeg") || path.contains(".JPEG")) {
                        File destFile = new File(this.folderPath, formateDate + ".jpg");
                        // The row mapping the original path to the hidden path is written before
                        // the file. If the write below throws, the row stays and the original is
                        // kept.
                        this.dbHelper.addHideEntry(path, destFile.getAbsolutePath());
                        // The original is deleted only after compress reports success and the
                        // stream is flushed. A failed compress throws into the catch, so the
                        // original stays where it was.
                        try (FileOutputStream fOutputStream = new FileOutputStream(destFile)) {
                            if (!fixBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream)) throw new IOException("JPEG not written");
                            fOutputStream.flush();
                            fOutputStream.close();
                            new File(path).delete();
                            // Scanning the now-missing original path lets the media index drop it
                            // from the public gallery.
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            intent.setData(Uri.fromFile(new File(path)));
                            sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Every non-image gets an .mp4 name whatever its real extension, and its
                        // bytes are copied unchanged.
                        File dst = new File(this.folderPath, formateDate + ".mp4");
                        this.dbHelper.addHideEntry(path, dst.getAbsolutePath());
                        try {
                            // If copyFile throws, the delete and the broadcast are skipped and the
                            // original stays, while the HideList row written above remains.
                            QuestionList.copyFile(new File(path), dst);

                            new File(path).delete();
                            Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            intent2.setData(Uri.fromFile(new File(path)));
                            sendBroadcast(intent2);
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                // The grid is rebuilt once, after all picks are processed, by listing the folder
                // again. It therefore shows what is actually on disk, including files that were
                // there before.
                this.files = new File(this.folderPath).listFiles();
                mediaItemArrayList.clear();
                if (this.files != null) {
                    for (File file : this.files) {
                        mediaItemArrayList.add(new MediaItem(file.getName(), file.getPath()));
                    }
                }
                // Points the adapter's static list at the same object that was just refilled,
                // before notifying the adapter.
                MediaAdapter.mediaItems = mediaItemArrayList;
                // notify the adapter that its data changed
                this.fileAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Selection mode clears every item's flag, hides the edit bar and restores the folder name
        // as the title without leaving the screen. Notes and media keep their flags in different
        // adapter lists, so only the list matching the folder is cleared.
        if (selectedFlag) {
            selectedFlag = false;
            editLayout.setVisibility(View.GONE);
            selectedCount = 0;
            toolbar.setTitle(new File(this.folderPath).getName());
            if (this.folderPath.contains("Notes")) {
                Iterator it = NoteAdapter.noteList.iterator();
                while (it.hasNext()) {
                    ((NoteItem) it.next()).selected = false;
                }
                this.noteAdapter.notifyDataSetChanged();
                return;
            }
            Iterator it = MediaAdapter.mediaItems.iterator();
            while (it.hasNext()) {
                ((MediaItem) it.next()).selected = false;
            }
            this.fileAdapter.notifyDataSetChanged();
            return;
        }
        // Outside selection mode, Back closes the screen as usual.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // All four edit buttons route here; each branch first tests whether the folder is the
        // notes folder.
        switch (v.getId()) {
            case R.id.delete:
                if (this.folderPath.contains("Notes")) {
                    // Note deletion asks for confirmation in a dialog; with nothing selected, a
                    // toast is shown instead.
                    if (this.noteAdapter.getSelectedItems().size() > 0) {
                        final Dialog deleteDialog = new Dialog(this, R.style.CustomDialog);
                        View deleteView = getLayoutInflater().inflate(R.layout.delete_dialog, null);
                        deleteView.setBackgroundDrawable(new BitmapDrawable());
                        deleteDialog.setContentView(deleteView);
                        // The ad container inside the dialog is filled by loadNativeAd's callback,
                        // so the dialog can appear before, or without, an ad.
                        loadNativeAd( deleteView.findViewById(R.id.ads_container));

                        deleteView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                                // Each selected note is removed by its id, opening and closing a
                                // writable database for each row.
                                for (int i = 0; i < HideItemActivity.this.noteAdapter.getSelectedItems().size(); i++) {
                                    NoteItem noteItem = HideItemActivity.this.noteAdapter.getSelectedItems().get(i);
                                    SQLiteDatabase sqLiteDatabase = HideItemActivity.this.dbHelper.getWritableDatabase();
                                    String[] whereArgs = new String[]{String.valueOf(noteItem.id)};
                                    sqLiteDatabase.delete("notes", "id = ?", whereArgs);
                                    sqLiteDatabase.close();
                                }
                                // Reloading from the database and storing the result in both
                                // static fields keeps the adapter and this screen on the same list
                                // after the delete.
                                NoteAdapter.noteList = HideItemActivity.noteList = HideItemActivity.this.dbHelper.getNotes();
                                HideItemActivity.this.noteAdapter.notifyDataSetChanged();
                                // If selectedFlag is still true, this only leaves selection mode;
                                // otherwise it runs the default Back and closes the screen. The
                                // empty-text update below runs either way.
                                HideItemActivity.this.onBackPressed();
                                if (HideItemActivity.noteList.size() == 0) {
                                    HideItemActivity.this.emptyText.setVisibility(View.VISIBLE);
                                } else {
                                    HideItemActivity.this.emptyText.setVisibility(View.GONE);
                                }
                            }
                        });
                        deleteView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                                // Cancelling also leaves selection mode and drops the current
                                // selection.
                                HideItemActivity.this.onBackPressed();
                            }
                        });
                        deleteDialog.show();
                        return;
                    }
                    Toast.makeText(this, getResources().getString(R.string.empty_selected_list), Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.fileAdapter.getSelectedItems().size() > 0) {
                    final Dialog mediaDeleteDialog = new Dialog(this, R.style.CustomDialog);
                    View deletedialogview = getLayoutInflater().inflate(R.layout.delete_dialog, null);
                    deletedialogview.setBackgroundDrawable(new BitmapDrawable());
                    mediaDeleteDialog.setContentView(deletedialogview);
                    loadNativeAd( deletedialogview.findViewById(R.id.ads_container));

                    deletedialogview.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            mediaDeleteDialog.dismiss();
                            // Each selected media file is deleted by its hidden path, and its
                            // HideList row, keyed by that path, is removed too, so the item can no
                            // longer be restored.
                            for (int i = 0; i < HideItemActivity.this.fileAdapter.getSelectedItems().size(); i++) {
                                File file = new File(HideItemActivity.this.fileAdapter.getSelectedItems().get(i).path);
                                file.delete();
                                HideItemActivity.this.dbHelper.removeHideEntry(file.getPath());
                            }
                            // Listing the folder again after deletion keeps the grid in step with
                            // the disk.
                            HideItemActivity.this.files = new File(HideItemActivity.this.folderPath).listFiles();
                            HideItemActivity.mediaItemArrayList.clear();
                            if (HideItemActivity.this.files != null) {
                                for (File file1 : HideItemActivity.this.files) {
                                    HideItemActivity.mediaItemArrayList.add(new MediaItem(file1.getName(), file1.getPath()));
                                }
                            }
                            MediaAdapter.mediaItems = HideItemActivity.mediaItemArrayList;
                            HideItemActivity.this.fileAdapter.notifyDataSetChanged();
                            HideItemActivity.this.onBackPressed();
                            if (HideItemActivity.mediaItemArrayList.size() == 0) {
                                HideItemActivity.this.emptyText.setVisibility(View.VISIBLE);
                            } else {
                                HideItemActivity.this.emptyText.setVisibility(View.GONE);
                            }
                        }
                    });
                    deletedialogview.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            mediaDeleteDialog.dismiss();
                            HideItemActivity.this.onBackPressed();
                        }
                    });
                    mediaDeleteDialog.show();
                    return;
                } else {
                    Toast.makeText(this, getResources().getString(R.string.empty_selected_list), Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.restore:
                if (this.folderPath.contains("Notes")) {
                    // Notes have no restore; the press only writes an empty debug log.
                    Log.d("", "");
                    return;
                } else if (this.fileAdapter.getSelectedItems().size() > 0) {
                    // Restore reuses the delete dialog layout and only swaps its title and
                    // message.
                    final Dialog restoreDialog = new Dialog(this, R.style.CustomDialog);
                    View restoreView = getLayoutInflater().inflate(R.layout.delete_dialog, null);
                    restoreView.setBackgroundDrawable(new BitmapDrawable());
                    restoreDialog.setContentView(restoreView);
                    loadNativeAd( restoreView.findViewById(R.id.ads_container));

                    ((TextView) restoreView.findViewById(R.id.title)).setText(getResources().getString(R.string.restore));
                    ((TextView) restoreView.findViewById(R.id.msg)).setText(getResources().getString(R.string.restore_msg));
                    restoreView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            restoreDialog.dismiss();
                            for (int i = 0; i < HideItemActivity.this.fileAdapter.getSelectedItems().size(); i++) {
                                String hidePath = HideItemActivity.this.fileAdapter.getSelectedItems().get(i).path;
                                // Only items with a HideList row for their hidden path are
                                // restored; an item without one is left in the folder untouched.
                                Cursor cursor =HideItemActivity.this.dbHelper.getReadableDatabase().rawQuery("select * from HideList where hidePath=?", new String[]{hidePath});
                                cursor.moveToFirst();
                                if (!cursor.isAfterLast()) {
                                    // A second query on the same table fetches originalPath for
                                    // that row.
                                    Cursor hideCursor = HideItemActivity.this.dbHelper.getReadableDatabase().query("HideList", new String[]{"id", "originalPath", "hidePath"}, "hidePath=?", new String[]{hidePath}, null, null, null, null);
                                    if (hideCursor != null) {
                                        hideCursor.moveToFirst();
                                    }
                                    String originalPath = hideCursor.getString(hideCursor.getColumnIndex("originalPath"));
                                    hideCursor.close();
                                    // The target folder is the original path up to its last slash,
                                    // so "/sdcard/DCIM/Camera/a.jpg" gives "/sdcard/DCIM/Camera".
                                    // mkdir creates only that last level, so its parent must
                                    // already exist. Otherwise the write below fails and is
                                    // caught, and the hidden file and its row stay in place.
                                    File dir = new File(originalPath.substring(0, originalPath.lastIndexOf("/")));
                                    if (!dir.exists()) {
                                        dir.mkdir();
                                    }
                                    File dst = new File(originalPath);
                                    // The branch is chosen by the original path's extension, not
                                    // the hidden file's. An image is re-encoded as JPEG at quality
                                    // 90 and written under the original name, even when that name
                                    // ends in .png.
                                    if (originalPath.contains(".jpg") || originalPath.contains(".JPG") || originalPath.contains(".png") || originalPath.contains(".PNG") || originalPath.contains(".jpeg") || originalPath.contains(".JPEG")) {
                                        Bitmap bm = BitmapFactory.decodeFile(hidePath, new BitmapFactory.Options());
                                        Bitmap fixBitmap = QuestionList.fixOrientation(new File(hidePath), bm);
                                        try (FileOutputStream fOutputStream = new FileOutputStream(dst)) {
                                            if (!fixBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream)) throw new IOException("JPEG not written");
                                            fOutputStream.flush();
                                            fOutputStream.close();
                                            // The hidden file and its row are removed only after
                                            // the write succeeds, and the scan lets the media
                                            // index pick up the restored file again.
                                            new File(hidePath).delete();
                                            HideItemActivity.this.dbHelper.removeHideEntry(hidePath);
                                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                            intent.setData(Uri.fromFile(new File(originalPath)));
                                            HideItemActivity.this.sendBroadcast(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            // Non-images are copied byte for byte. On an
                                            // IOException the hidden file and its row stay, so the
                                            // item can be restored on a later try.
                                            QuestionList.copyFile(new File(hidePath), dst);
                                            new File(hidePath).delete();
                                            HideItemActivity.this.dbHelper.removeHideEntry(hidePath);
                                            Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                            intent2.setData(Uri.fromFile(new File(originalPath)));
                                            HideItemActivity.this.sendBroadcast(intent2);
                                        } catch (IOException e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                }
                                // The lookup cursor is closed for each item, whether or not a row
                                // was found.
                                cursor.close();
                            }
                            // As after a delete, the folder is listed again, so restored files
                            // drop out of the grid.
                            HideItemActivity.this.files = new File(HideItemActivity.this.folderPath).listFiles();
                            HideItemActivity.mediaItemArrayList.clear();
                            if (HideItemActivity.this.files != null) {
                                for (File file : HideItemActivity.this.files) {
                                    HideItemActivity.mediaItemArrayList.add(new MediaItem(file.getName(), file.getPath()));
                                }
                            }
                            MediaAdapter.mediaItems = HideItemActivity.mediaItemArrayList;
                            HideItemActivity.this.fileAdapter.notifyDataSetChanged();
                            if (HideItemActivity.mediaItemArrayList.size() == 0) {
                                HideItemActivity.this.emptyText.setVisibility(View.VISIBLE);
                            } else {
                                HideItemActivity.this.emptyText.setVisibility(View.GONE);
                            }
                            HideItemActivity.this.onBackPressed();
                        }
                    });
                    restoreView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            restoreDialog.dismiss();
                            HideItemActivity.this.onBackPressed();
                        }
                    });
                    restoreDialog.show();
                    return;
                }
                Toast.makeText(this, getResources().getString(R.string.empty_selected_list), Toast.LENGTH_SHORT).show();
                return;
            case R.id.select_all:
                // Select-all toggles: if the selected count equals the list size, everything is
                // cleared; otherwise everything is selected. With 5 notes and 3 selected, 3 != 5,
                // so all 5 become selected and the title reads "5 selected". The next press finds
                // 5 == 5 and clears them, showing "0 selected".
                if (this.folderPath.contains("Notes")) {
                    allSelectedFlag = noteList.size() == this.noteAdapter.getSelectedItems().size();
                    int i;
                    if (allSelectedFlag) {
                        for (i = 0; i < noteList.size(); i++) {
                            noteList.get(i).selected = false;
                        }
                        allSelectedFlag = false;
                        selectedCount = 0;
                        toolbar.setTitle(selectedCount + " selected");
                    } else {
                        for (i = 0; i < noteList.size(); i++) {
                            noteList.get(i).selected = true;
                        }
                        selectedCount = noteList.size();
                        toolbar.setTitle(selectedCount + " selected");
                        allSelectedFlag = true;
                    }
                    this.noteAdapter.notifyDataSetChanged();
                    return;
                }
                // The media grid uses the same toggle over mediaItemArrayList. The toggle sets
                // only the items' flags and the title, not selectedFlag or the edit bar.
                allSelectedFlag = mediaItemArrayList.size() == this.fileAdapter.getSelectedItems().size();
                int i;
                if (allSelectedFlag) {
                    for (i = 0; i < mediaItemArrayList.size(); i++) {
                        mediaItemArrayList.get(i).selected = false;
                    }
                    allSelectedFlag = false;
                    selectedCount = 0;
                    toolbar.setTitle(selectedCount + " selected");
                } else {
                    for (i = 0; i < mediaItemArrayList.size(); i++) {
                        mediaItemArrayList.get(i).selected = true;
                    }
                    selectedCount = mediaItemArrayList.size();
                    toolbar.setTitle(selectedCount + " selected");
                    allSelectedFlag = true;
                }
                this.fileAdapter.notifyDataSetChanged();
                return;
            case R.id.share:
                // Notes cannot be shared; the press only writes an empty debug log.
                if (this.folderPath.contains("Notes")) {
                    Log.d("", "");
                    return;
                } else if (this.fileAdapter.getSelectedItems().size() > 0) {
                    ArrayList<Uri> uris = new ArrayList();
                    for (int i2 = 0; i2 < this.fileAdapter.getSelectedItems().size(); i2++) {
                        File file2 = new File(this.fileAdapter.getSelectedItems().get(i2).path);
                        // Each file becomes a content URI under the authority "<application
                        // package>.fileprovider". FileProvider throws IllegalArgumentException for
                        // a file outside the paths configured for that provider.
                        uris.add(FileProvider.getUriForFile(this, getApplication().getPackageName() + ".fileprovider", file2));
                    }
                    if (uris.size() > 0) {

                        Intent shareIntent;

                        if (uris.size() > 1) {
                            shareIntent = ShareCompat.IntentBuilder.from(this).getIntent().putParcelableArrayListExtra("android.intent.extra.STREAM", uris).setType("image/*").setType("video/*").setType("text/*").setType("*/*").setAction("android.intent.action.SEND_MULTIPLE");
                        } else {
                            ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(this);
                            shareBuilder.setType("image/*");
                            shareBuilder.setType("video/*");
                            shareBuilder.setType("text/*");
                            shareBuilder.setType("*/*");
                            shareBuilder.setStream(uris.get(0));
                            shareIntent = shareBuilder.getIntent();
                        }
                        // Without the read grant the receiving app cannot open the provider URIs.
                        startActivity(shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                        // Leaves selection mode once the share target has been started.
                        onBackPressed();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "Please Select Item", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // With nothing selected, share does nothing and shows no message.
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_item);
        bannerContainer = findViewById(R.id.banner_add);
        adView = new g(this);
        adView.setAdUnitId(getString(R.string.bannerad));
        bannerContainer.addView(adView);
        d adRequest =
                new d.a_2().a();


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;


        // The width passed on is the display width in density-independent pixels: 1080 px at
        // density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        b.d.b.a.a.e adSize = b.d.b.a.a.e.a(this,adWidth);
        adView.setAdSize(adSize);
        adView.a(adRequest);

        // The static view fields are rebound here, so they always refer to the views of the most
        // recently created instance.
        toolbar = findViewById(R.id.toolbar);
        this.recyclerView = findViewById(R.id.recycler);
        this.addItemButton = findViewById(R.id.add_item);
        editLayout = findViewById(R.id.edit_layout);
        restoreButton = findViewById(R.id.restore);
        deleteButton = findViewById(R.id.delete);
        shareButton = findViewById(R.id.share);
        selectAllButton = findViewById(R.id.select_all);
        this.emptyText = findViewById(R.id.empty_text);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        // folderPath comes only from this extra and does not change for the life of the screen.
        this.folderPath = getIntent().getStringExtra("selectedFolderPath");
        setSupportActionBar(toolbar);
        // onOptionsItemSelected routes the up arrow to onBackPressed, so it also leaves selection
        // mode first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(new File(this.folderPath).getName());
        // Resets the static flag so a previous screen's select-all state does not carry over.
        allSelectedFlag = false;
        this.addItemButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both write and read must already be granted. If either is missing, the request
                // is made, and onRequestPermissionsResult opens the add screen once both are
                // granted.
                if (ContextCompat.checkSelfPermission(HideItemActivity.this.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(HideItemActivity.this.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    HideItemActivity.requestStoragePermission(HideItemActivity.this);
                } else {
                    HideItemActivity.this.openCategoryActivity();
                }
            }
        });
        // after the first interstitial, show one only about every third time
        if (!AdState.interstitialLoaded || new Random().nextInt(3) == 1 ) {

            showInterstitialAd();
        }

    }
    /**
     * Gets the shared instance from AdManager and calls f() only when a() returns true. It then
     * sets AdState.interstitialLoaded, so later onCreate calls reach this method only on the
     * one-in-three roll. Any exception is printed and swallowed, so the screen opens either way.
     */
    public void showInterstitialAd() {
        try
        {
            j interstitialAd = AdManager.getInstance().getInterstitialAd();
            if (interstitialAd!=null) {

                if (interstitialAd.a()) {

                    interstitialAd.f();
                    AdState.interstitialLoaded = true;
                }
            }
        }catch (Exception e){e.printStackTrace();}

    }
    /**
     * Requests a native ad for a dialog's container. The loader is given a callback that builds
     * the view, default video options and a logging listener, and the request is sent last. The
     * container is filled only when the callback runs, replacing whatever it held.
     */
    public final void loadNativeAd(final FrameLayout frameLayout) {

        final Context context=this;

        String name =getString(R.string.admob_native);
        s.r(context, "context cannot be null");
        vc2 adLoader = new kc2(oc2.j.b_4, context, name, new q9()).b(context, false);


        try {
            adLoader.i3(new v3(new b.d.b.a.a.r.j.a_2() {
            @Override
            public void a (b.d.b.a.a.r.j nativeAd)
            {

                try {

                    // A fresh ad_unit_admob_big view is inflated for each ad, so ads loaded for
                    // different dialogs never share a view.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_big, null);


                    b.d.b.a.a.o videoController = nativeAd.h();
                    videoController.b(new b.d.b.a.a.o.a_2() {
                        @Override
                        public void a() {
                        }
                    });
                    MediaView mediaView = adView.findViewById(R.id.ad_media);
                    ImageView mainImageView = adView.findViewById(R.id.ad_image);

                    // When videoController.a() returns true, the MediaView is used and the image
                    // view is hidden; otherwise the reverse. In the image case the first entry of
                    // the image list is shown, and an empty list throws into the catch below, so
                    // nothing is added.
                    if (videoController.a()) {
                        adView.setMediaView(mediaView);
                        mainImageView.setVisibility(View.GONE);

                    } else {
                        adView.setImageView(mainImageView);
                        mediaView.setVisibility(View.GONE);

                        List<?> images = ((o3) nativeAd).b_4;
                        mainImageView.setImageDrawable(((o1) images.get(0)).b_4);

                    }

                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
                    ((TextView) adView.getBodyView()).setText(nativeAd.b());
                    ((Button) adView.getCallToActionView()).setText(nativeAd.c());

                    // Missing optional parts are handled two ways. A missing icon is GONE and
                    // gives up its space, while a missing price, store, rating or advertiser is
                    // INVISIBLE and keeps its space, so the layout does not shift.
                    if (((o3) nativeAd).c == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(((o3) nativeAd).c.b_4);
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.e() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(nativeAd.e());
                    }

                    if (nativeAd.g() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.g());
                    }

                    if (nativeAd.f() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);

                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.a() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);

                    }
                    // The ad is attached only after every asset view is set, so the view knows
                    // which child shows which asset.
                    adView.setNativeAd(nativeAd);

                    // Clearing first keeps a single ad in the container if the callback runs
                    // again.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            }));
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.K1("Failed to add google native ad listener", e);
        }


        p videoOptions = new p.a_2().a();

        b.d.b.a.a.r.c.a_2 adOptionsBuilder = new b.d.b.a.a.r.c.a_2();
        adOptionsBuilder.e = videoOptions;
        b.d.b.a.a.r.c adOptions = adOptionsBuilder.a();

        try {
            adLoader.J4(new b1(adOptions));
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.K1("Failed to specify native ad options", e);
        }


        // The listener only logs close, click and the failure code; the other callbacks are empty,
        // so a failed load leaves the container as it was.
        b.d.b.a.a.b_2 adListener = new b.d.b.a.a.b_2() {
            @Override
            public void b() {
                Log.e("AdLog", "native ad closed : ");
            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }

            @Override
            public void m() {
                Log.e("AdLog", "native ad click : ");

            }

            @Override
            public void c(int i) {
                Log.e("AdLog", "Failed to load native ad: " + i);
            }

            @Override
            public void f() {

            }

            @Override
            public void g() {

            }
        };


        try {
            adLoader.C1(new pb2(adListener));
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.K1("Failed to set AdListener.", e);
        }

        // If building the loader fails, adLoader2 stays null and no request is sent.
        b.d.b.a.a.c adLoader2;

        try {
            adLoader2 = new b.d.b.a.a.c(context, adLoader.t5());
        } catch (RemoteException e) {
            b.d.b.a.b.l.d.D1("Failed to build AdLoader.", e);
            adLoader2 = null;
        }


        d adRequestbig = new d.a_2().a();

        if (adLoader2 != null) adLoader2.a(adRequestbig);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true for every item; only home has an action, and it goes through onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers a request that comes back with no results, as when it is
        // interrupted. The add flow continues only when both write and read are granted.
        if (requestCode == 101) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) openCategoryActivity();
        } else {
            Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on first show and on every return, including from the picker and from the note or files
     * screens. It therefore rebuilds the helper, the list, the layout manager and the adapter each
     * time, with 2 columns for notes and 3 for media.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.dbHelper = new DatabaseHelper(this);
        if (this.folderPath!=null) {
            // With no folderPath the earlier listing, if any, is kept, and the list below is
            // refilled from it.
            this.files = new File(this.folderPath).listFiles();
        }
        mediaItemArrayList.clear();
        if (this.files != null) {
            for (File file : this.files) {
                mediaItemArrayList.add(new MediaItem(file.getName(), file.getPath()));
            }
        }

        if (this.folderPath != null && this.folderPath.contains("Notes")) {
            noteList = this.dbHelper.getNotes();
            this.noteAdapter = new NoteAdapter(this, noteList);
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            this.recyclerView.setAdapter(this.noteAdapter);
            // The early return leaves the empty text visible; otherwise the shared line at the end
            // hides it.
            if (noteList.size() == 0) {
                this.emptyText.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // Each resume wraps the same static list in a new MediaAdapter. The MediaItem objects
            // were just recreated, so selections made before leaving are not kept.
            this.fileAdapter = new MediaAdapter(this, mediaItemArrayList, this);
            this.recyclerView.setAdapter(this.fileAdapter);
            if (mediaItemArrayList.size() == 0) {
                this.emptyText.setVisibility(View.VISIBLE);
                return;
            }
        }
        this.emptyText.setVisibility(View.GONE);
    }

    /**
     * Chooses the add target from folderPath: "Notes" opens NoteActivity and "Files" opens
     * FilesActivity, both without waiting for a result. Any other folder opens AlbumActivity for a
     * result under pickRequestCode, which onActivityResult turns into hidden copies. "Notes" is
     * tested first, so a path containing both words goes to notes.
     */
    public void openCategoryActivity() {
        Intent intent;
        if (this.folderPath.contains("Notes") || this.folderPath.contains("Files")) {
            if (this.folderPath.contains("Notes")) {
                intent = new Intent(getApplicationContext(), NoteActivity.class);
            } else if (!this.folderPath.contains("Files")) {
                return;
            } else {
                intent = new Intent(getApplicationContext(), FilesActivity.class);
            }
            startActivity(intent);
            return;
        }
        startActivityForResult(new Intent(getApplicationContext(), AlbumActivity.class), this.pickRequestCode);
    }
}
