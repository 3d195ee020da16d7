/*
 * Exercises HideItemActivity: notes in the fixed Notes folder, and selecting, deleting, restoring,
 * sharing and viewing media in a user folder named Trip. openMediaFolder writes two JPEGs and one
 * video file under hideFolders/Trip, records each in HideList against an original path in external
 * Camera, and opens the folder from Home's grid. Much of the activity's state is static (selection
 * flags, count, media list, toolbar), so reset clears it before each test, and the helpers find
 * rows by looking names up in mediaItemArrayList. Outcomes are read from disk, from the database
 * through group_concat, from the "N selected" toolbar title and from intents captured by
 * Robolectric shadows.
 */
package com.veldaren.hidephotoandvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.core.gallery.database.DatabaseHelper;
import app.vault.gallery.model.MediaItem;
import com.veldaren.hidephotoandvideo.activity.HideItemActivity;
import com.veldaren.hidephotoandvideo.activity.HomeActivity;
import com.veldaren.hidephotoandvideo.activity.NoteActivity;
import com.veldaren.hidephotoandvideo.activity.ViewImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Notes, and selecting, deleting, restoring, sharing and viewing hidden media. The app
 * tells folders apart by substrings of the whole path, and Robolectric's files dir holds the test
 * name: no test name may contain "Videos", "Photos", "Files" or "Notes".
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenItemsTest {
    /**
     * Used as the video file's content: restore is checked byte for byte against it, and share
     * against its length.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
    /**
     * The original location recorded for every media item; restore is expected to recreate files
     * here.
     */
    private final File camera = new File(Environment.getExternalStorageDirectory(), "Camera");
    private HideItemActivity folder;

    @Before
    public void reset() throws Exception {
        // These statics outlive a test in the same process; without resetting them, selection and
        // items from an earlier test would leak in.
        HideItemActivity.selectedFlag = false;
        HideItemActivity.allSelectedFlag = false;
        HideItemActivity.selectedCount = 0;
        HideItemActivity.mediaItemArrayList.clear();
        // FileProvider keeps path mappings in a static cache, and each test has its own files dir,
        // so the cache is cleared to make shared URIs resolve against this test's directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void notesAreWrittenListedSelectedAndDeleted() {
        // With no notes saved, the folder shows its empty text.
        ActivityController<HideItemActivity> notes = openFolder(Vault.unlock(), "Notes");
        folder = notes.get();
        Vault.idle();
        assertEquals(View.VISIBLE, folder.emptyText.getVisibility());

        // writeNote returns true when NoteActivity finishes after Save; text that is only spaces
        // is refused with a toast and the activity stays open.
        assertTrue(writeNote("first"));
        assertFalse(writeNote("  "));
        assertEquals(folder.getString(R.string.empty_note_msg), Vault.toast());
        assertTrue(writeNote("second"));
        // The notes are checked only after a pause and resume, once the activity is back in front.
        notes.pause().resume();
        Vault.idle();
        assertEquals(View.GONE, folder.emptyText.getVisibility());
        assertEquals("first", ((TextView) row(0).findViewById(R.id.note_text)).getText().toString());
        assertEquals("second", ((TextView) row(1).findViewById(R.id.note_text)).getText().toString());

        // A long press on a note starts selection with that note.
        row(0).findViewById(R.id.note_view).performLongClick();
        assertEquals("1 selected", title());
        // Select all acts as a toggle: the first press selects both notes, the second clears the
        // selection to zero.
        click(R.id.select_all);
        assertEquals("2 selected", title());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.img_selected).getVisibility());
        click(R.id.select_all);
        assertEquals("0 selected", title());
        row(1).findViewById(R.id.note_view).performClick();
        assertEquals("1 selected", title());
        // Restore leaves the selected note in place, so both notes are still listed.
        click(R.id.restore);
        assertEquals(2, folder.recyclerView.getAdapter().getItemCount());

        // The selected note "second" is deleted, so the notes table holds only "first"; ending
        // selection puts the folder name back as the title.
        click(R.id.delete);
        Vault.dialog().findViewById(R.id.btn_yes).performClick();
        assertEquals("first", all("note", "notes"));
        assertEquals(1, folder.recyclerView.getAdapter().getItemCount());
        assertEquals("Notes", title());
    }

    @Test
    public void selectionFollowsLongPressTapSelectAllAndBack() throws Exception {
        openMediaFolder();
        View editBar = folder.findViewById(R.id.edit_layout);
        // A long press starts selection with one item, and each later tap toggles an item, so
        // tapping b.jpg twice goes from two selected back to one.
        press("a.jpg");
        assertEquals("1 selected", title());
        assertEquals(View.VISIBLE, editBar.getVisibility());
        assertEquals(View.VISIBLE, row(at("a.jpg")).findViewById(R.id.img_selected).getVisibility());
        tap("b.jpg");
        assertEquals("2 selected", title());
        tap("b.jpg");
        assertEquals("1 selected", title());

        click(R.id.select_all);
        assertEquals("3 selected", title());
        // The count of selected flags in the list must match the title.
        assertEquals(3L, selected());
        click(R.id.select_all);
        assertEquals("0 selected", title());
        assertEquals(0L, selected());

        // While selecting, Back only leaves selection mode and keeps the activity open; a second
        // Back finishes it.
        press("c.mp4");
        folder.onBackPressed();
        assertEquals("Trip", title());
        assertEquals(View.GONE, editBar.getVisibility());
        assertEquals(0L, selected());
        assertFalse(folder.isFinishing());
        folder.onBackPressed();
        assertTrue(folder.isFinishing());
    }

    @Test
    public void deleteRemovesSelectedItemsAndRows() throws Exception {
        openMediaFolder();
        // With nothing selected, delete gives a toast and no confirm dialog.
        click(R.id.delete);
        assertEquals(folder.getString(R.string.empty_selected_list), Vault.toast());

        press("a.jpg");
        tap("c.mp4");
        click(R.id.delete);
        Vault.dialog().findViewById(R.id.btn_yes).performClick();
        assertFalse(hidden("a.jpg").exists());
        assertFalse(hidden("c.mp4").exists());
        // group_concat over the single remaining row yields just that row's path.
        assertEquals(hidden("b.jpg").getAbsolutePath(), all("hidePath", "HideList"));
        assertEquals(1, folder.recyclerView.getAdapter().getItemCount());
        assertEquals("Trip", title());
    }

    @Test
    public void restoreWritesItemsBackToTheirOriginalPaths() throws Exception {
        openMediaFolder();
        click(R.id.restore);
        assertEquals(folder.getString(R.string.empty_selected_list), Vault.toast());

        // The Camera directory is absent beforehand, so restore must create it.
        assertFalse(camera.exists());
        press("a.jpg");
        tap("c.mp4");
        click(R.id.restore);
        Vault.dialog().findViewById(R.id.btn_yes).performClick();
        // The photo is checked only for non-zero length, the video byte for byte.
        assertTrue(new File(camera, "a.jpg").length() > 0);
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(camera, "c.mp4").toPath()));
        assertFalse(hidden("a.jpg").exists());
        assertFalse(hidden("c.mp4").exists());
        assertEquals(hidden("b.jpg").getAbsolutePath(), all("hidePath", "HideList"));
        assertEquals(1, folder.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void shareSendsContentUris() throws Exception {
        openMediaFolder();
        // One selected item is shared with ACTION_SEND and a single stream extra.
        press("c.mp4");
        click(R.id.share);
        Intent one = shared(Intent.ACTION_SEND);
        assertEquals(VIDEO.length, size((Uri) one.getParcelableExtra(Intent.EXTRA_STREAM)));

        press("a.jpg");
        tap("b.jpg");
        click(R.id.share);
        // Two selected items are shared with ACTION_SEND_MULTIPLE; the sizes are compared as a
        // sum, so the order of the URIs does not matter.
        ArrayList<Uri> uris = shared(Intent.ACTION_SEND_MULTIPLE).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals(hidden("a.jpg").length() + hidden("b.jpg").length(), size(uris.get(0)) + size(uris.get(1)));
    }

    @Test
    public void viewerPagesThroughTheFolderAndPlaysTheVideo() throws Exception {
        openMediaFolder();
        List<MediaItem> items = HideItemActivity.mediaItemArrayList;
        // Picks a photo whose next position is still in the list: if a.jpg is at 2 (order c, b,
        // a), b.jpg at 1 is used instead, so photo + 1 never passes 2.
        int photo = at("a.jpg") < 2 ? at("a.jpg") : at("b.jpg");
        tap(items.get(photo).name);
        ViewImageActivity viewer = Vault.next(folder, ViewImageActivity.class);
        assertEquals(photo, viewer.viewPager.getCurrentItem());
        assertEquals(items.get(photo).name, viewer.toolbar.getTitle().toString());
        // A touch on the pager hides the toolbar.
        viewer.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, viewer.toolbar.getVisibility());

        viewer.viewPager.setCurrentItem(photo + 1, false);
        Vault.idle();
        assertEquals(items.get(photo + 1).name, viewer.toolbar.getTitle().toString());

        viewer.viewPager.setCurrentItem(at("c.mp4"), false);
        Vault.idle();
        assertEquals("c.mp4", viewer.toolbar.getTitle().toString());
        // The pager holds several pages, so only a page whose play icon is visible is clicked,
        // which starts the video view.
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            View page = viewer.viewPager.getChildAt(i);
            if (page.findViewById(R.id.video_play).getVisibility() == View.VISIBLE) {
                page.performClick();
            }
        }
        Vault.idle();
        assertEquals(View.VISIBLE, viewer.videoView.getVisibility());
        assertEquals(hidden("c.mp4").getPath(), shadowOf(viewer.videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(viewer.videoView).getCurrentVideoState());
        // dispatchKeyEvent returns false for Volume Up, so the key is not consumed.
        assertFalse("volume keys are left to the system", viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void reboundRowShowsThePlayIconOnlyForAVideo() throws Exception {
        openMediaFolder();
        View video = row(at("c.mp4"));
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_play).getVisibility());
        // The new item lands at index 3, after the three media items, and the video's holder is
        // rebound to it; the play icon must then hide, so binding resets its visibility.
        HideItemActivity.mediaItemArrayList.add(new MediaItem("report.pdf", hidden("report.pdf").getPath()));
        folder.fileAdapter.onBindViewHolder(folder.recyclerView.getChildViewHolder(video), 3);
        assertEquals(View.GONE, video.findViewById(R.id.video_play).getVisibility());
    }

    /** Taps a folder on Home's grid and starts the HideItemActivity it asks for. */
    private static ActivityController<HideItemActivity> openFolder(HomeActivity home, String name) {
        // The grid position is found by the folder's path in Home's folderPaths list.
        int position = home.folderPaths.indexOf(new File(home.getFilesDir(), "hideFolders/" + name).getPath());
        row(home.folderRecycler, position).findViewById(R.id.folder_view).performClick();
        // The intent Home started is used to build the activity, and setup runs it through create,
        // start and resume.
        return Robolectric.buildActivity(HideItemActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private Intent shared(String action) {
        // getNextStartedActivity consumes the intent, so each share is checked once; the
        // read-permission flag must be set for the receiver to open the URIs.
        Intent intent = shadowOf(folder).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return intent;
    }

    /** A user folder "Trip" with two photos and a video hidden from external/Camera, then opened. */
    private void openMediaFolder() throws Exception {
        File trip = new File(Vault.app().getFilesDir(), "hideFolders/Trip");
        trip.mkdirs();
        DatabaseHelper db = new DatabaseHelper(Vault.app());
        for (String name : new String[] {"a.jpg", "b.jpg", "c.mp4"}) {
            try (FileOutputStream out = new FileOutputStream(new File(trip, name))) {
                if (name.endsWith(".jpg")) {
                    // A real 8x8 JPEG is written so the photos can be decoded when shown.
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    out.write(VIDEO);
                }
            }
            // The original path is under Camera and the hidden path is the absolute file under
            // Trip, which is what restore and the HideList checks rely on.
            db.addHideEntry(new File(camera, name).getPath(), new File(trip, name).getAbsolutePath());
        }
        // The folder is opened only after its files and rows exist, so the activity loads all
        // three.
        folder = openFolder(Vault.unlock(), "Trip").get();
        Vault.idle();
    }

    private boolean writeNote(String text) {
        click(R.id.add_item);
        NoteActivity note = Vault.next(folder, NoteActivity.class);
        ((EditText) note.findViewById(R.id.note_edit)).setText(text);
        note.findViewById(R.id.btn_save).performClick();
        return note.isFinishing();
    }

    /**
     * Measures and lays the list out at 1080x1920 so the row at position is bound; without this
     * the holder lookup would be null.
     */
    private static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(int position) {
        return row(folder.recyclerView, position);
    }

    private static int at(String name) {
        int i = 0;
        // The name must be in the list; a missing name runs past the end and throws
        // IndexOutOfBoundsException.
        while (!HideItemActivity.mediaItemArrayList.get(i).name.equals(name)) {
            i++;
        }
        return i;
    }

    private void press(String name) {
        // Selection gestures target the image child of a row.
        row(at(name)).findViewById(R.id.image).performLongClick();
    }

    private void tap(String name) {
        row(at(name)).findViewById(R.id.image).performClick();
    }

    private void click(int id) {
        folder.findViewById(id).performClick();
        Vault.idle();
    }

    private static String title() {
        // toolbar is static on HideItemActivity, and String.valueOf turns a null title into "null"
        // instead of throwing.
        return String.valueOf(HideItemActivity.toolbar.getTitle());
    }

    private static long selected() {
        return HideItemActivity.mediaItemArrayList.stream().filter(item -> item.selected).count();
    }

    private File hidden(String name) {
        return new File(Vault.app().getFilesDir(), "hideFolders/Trip/" + name);
    }

    /** The column's values in the app's database, comma-separated. */
    private static String all(String column, String table) {
        // group_concat joins values with commas and gives null for an empty table.
        return DatabaseUtils.stringForQuery(new DatabaseHelper(Vault.app()).getReadableDatabase(),
                "select group_concat(" + column + ") from " + table, null);
    }

    /** The size the app's FileProvider reports for a shared URI, which it resolves to the hidden file. */
    private static long size(Uri uri) {
        // URIs must use the content scheme under the app's provider authority before their size is
        // queried.
        assertEquals("content", uri.getScheme());
        assertEquals("com.veldaren.hidephotoandvideo.fileprovider", uri.getAuthority());
        try (Cursor c = Vault.app().getContentResolver().query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getLong(0);
        }
    }
}
