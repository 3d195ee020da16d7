/*
 * Drives the Home folder grid the way a user would: the FAB and add-folder dialog create a folder,
 * a long press plus a picker renames or deletes it, and a tap opens it. Helpers lay each
 * RecyclerView out at 1080x1920 so every adapter position has a bound row, then read titles or
 * click rows. Each test checks three things together: the dialog and toast state, the directories
 * under the files dir's hideFolders, and the grid order, which lists the four fixed folders before
 * user folders. Hidden items are made by writing a file and its HideList row directly.
 */
package com.veldaren.hidephotoandvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.gallery.database.DatabaseHelper;

import com.veldaren.hidephotoandvideo.activity.GalleryActivity;
import com.veldaren.hidephotoandvideo.activity.HideItemActivity;
import com.veldaren.hidephotoandvideo.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** New, rename, delete and open folders on Home. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    /**
     * selectedPath is static, so a value left by an earlier test in the same process would
     * otherwise carry into this one.
     */
    @Before
    public void resetStatics() {
        GalleryActivity.selectedPath = "";
    }

    @Test
    public void newFolder_isMadeAndShown_emptyAndExistingNamesRefused() {
        HomeActivity home = Vault.unlock();

        // A valid new name closes the dialog, creates the directory and appends the folder after
        // the four fixed ones.
        Dialog dialog = newFolder(home, "Trips");
        assertFalse(dialog.isShowing());
        assertTrue(new File(hidden(), "Trips").isDirectory());
        assertEquals(Arrays.asList("Videos", "Photos", "Files", "Notes", "Trips"), grid(home));

        // An empty name is refused with a toast, and the dialog stays open so the user can retry.
        dialog = newFolder(home, "");
        assertEquals("Please Enter Folder Name", Vault.toast());
        assertTrue(dialog.isShowing());

        // A name that already exists is refused, and the grid still holds a single Trips row.
        newFolder(home, "Trips");
        assertEquals("This file already exists", Vault.toast());
        assertEquals(Arrays.asList("Videos", "Photos", "Files", "Notes", "Trips"), grid(home));
    }

    @Test
    public void renameFolder_renamesOnDiskAndInGrid() {
        HomeActivity home = Vault.unlock();
        newFolder(home, "Trips");

        // A long press on a user folder opens an options picker whose title is the folder name.
        Dialog options = longPress(home, "Trips");
        assertEquals("Trips", ((TextView) options.findViewById(R.id.title)).getText().toString());
        pick(options, "Rename");
        assertFalse(options.isShowing());

        // The rename dialog comes pre-filled with the current name, which is replaced before OK.
        Dialog rename = Vault.dialog();
        EditText name = rename.findViewById(R.id.edt_folder);
        assertEquals("Trips", name.getText().toString());
        name.setText("Holidays");
        rename.findViewById(R.id.btn_ok).performClick();
        Vault.idle();

        assertFalse(rename.isShowing());
        assertFalse(new File(hidden(), "Trips").exists());
        assertTrue(new File(hidden(), "Holidays").isDirectory());
        assertEquals(Arrays.asList("Videos", "Photos", "Files", "Notes", "Holidays"), grid(home));
    }

    @Test
    public void folderOptions_fixedFoldersOfferNothing_unchangedNameAndNoChoiceRefused() {
        HomeActivity home = Vault.unlock();
        Dialog nameDialog = newFolder(home, "Trips");

        // A fixed folder's long press opens no new dialog, so the latest dialog is still the name
        // dialog from newFolder; the folder name is the failure message.
        for (String fixed : new String[]{"Videos", "Photos", "Files", "Notes"}) {
            assertSame(fixed, nameDialog, longPress(home, fixed));
        }

        pick(longPress(home, "Trips"), "Rename");
        Dialog rename = Vault.dialog();
        // OK with the unchanged name is treated as a clash: a toast appears, the dialog stays open
        // and the directory is untouched.
        rename.findViewById(R.id.btn_ok).performClick();
        assertEquals(home.getString(R.string.folder_exists_msg), Vault.toast());
        assertTrue(rename.isShowing());
        assertTrue(new File(hidden(), "Trips").isDirectory());
        rename.findViewById(R.id.btn_cancel).performClick();

        // A new picker starts with nothing picked, even after an earlier choice.
        Dialog options = longPress(home, "Trips");
        options.findViewById(R.id.btn_ok).performClick();
        assertEquals(home.getString(R.string.empty_selected_list), Vault.toast());
        assertTrue(options.isShowing());
    }

    @Test
    public void deleteFolder_removesItsHiddenItemsAndRows_keepsTheRest() throws IOException {
        HomeActivity home = Vault.unlock();
        newFolder(home, "Trips");
        newFolder(home, "Work");
        File trips = new File(hidden(), "Trips");
        // Two items go into the folder being deleted and one into Photos, so the test can tell a
        // targeted delete from a wider one.
        File[] tripFiles = {hide(trips, "20240101120000001.jpg"), hide(trips, "20240101120000002.jpg")};
        File kept = hide(new File(hidden(), "Photos"), "20240101120000003.jpg");

        pick(longPress(home, "Trips"), "Delete");
        Dialog confirm = Vault.dialog();
        confirm.findViewById(R.id.btn_yes).performClick();
        Vault.idle();

        assertFalse(confirm.isShowing());
        assertFalse(tripFiles[0].exists());
        assertFalse(tripFiles[1].exists());
        assertFalse(trips.exists());
        assertTrue(kept.exists());
        assertTrue(new File(hidden(), "Work").isDirectory());
        // Only the Photos row is left in HideList, so the delete dropped exactly the rows whose
        // hidePath lay under Trips.
        assertEquals(Arrays.asList(kept.getAbsolutePath()), hidePaths());
        assertEquals(Arrays.asList("Videos", "Photos", "Files", "Notes", "Work"), grid(home));
    }

    @Test
    public void openFolder_showsItsItemsInThreeColumnsOrTheEmptyText() throws IOException {
        HomeActivity home = Vault.unlock();
        File photos = new File(hidden(), "Photos");
        hide(photos, "20240101120000001.jpg");
        hide(photos, "20240101120000002.jpg");

        // Tapping a row starts HideItemActivity with the folder's path as the selectedFolderPath
        // extra.
        row(home, "Photos").performClick();
        HideItemActivity items = Vault.next(home, HideItemActivity.class);
        assertEquals(photos.getPath(), items.getIntent().getStringExtra("selectedFolderPath"));
        assertEquals("Photos", ((Toolbar) items.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView recycler = items.findViewById(R.id.recycler);
        // Items are shown three to a row; both hidden photos appear and the empty text is hidden.
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, items.findViewById(R.id.empty_text).getVisibility());

        // A fresh folder has no items, so the grid is empty and the empty text shows instead.
        newFolder(home, "Trips");
        row(home, "Trips").performClick();
        HideItemActivity empty = Vault.next(home, HideItemActivity.class);
        assertEquals(new File(hidden(), "Trips").getPath(), empty.getIntent().getStringExtra("selectedFolderPath"));
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_text).getVisibility());
    }

    /** Note: the app tells fixed folders by a substring of the whole path, so no test name may hold Files/Photos/Videos/Notes. */
    private static File hidden() {
        // Every folder these tests create or check on disk is resolved against this directory.
        return new File(Vault.app().getFilesDir(), "hideFolders");
    }

    /** A hidden photo in folder, with its HideList row. */
    private static File hide(File folder, String name) throws IOException {
        // The bytes are arbitrary; only the file's existence and its path matter to the
        // assertions.
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        try (DatabaseHelper db = new DatabaseHelper(Vault.app())) {
            // The first argument is the recorded original path under /sdcard/DCIM, and the second
            // is the hidden file's absolute path, which hidePaths reads back.
            db.addHideEntry("/sdcard/DCIM/" + name, file.getAbsolutePath());
        }
        return file;
    }

    private static List<String> hidePaths() {
        List<String> paths = new ArrayList<>();
        // Both the helper and the cursor are closed by try-with-resources; the list holds every
        // hidePath in the order the cursor returns.
        try (DatabaseHelper db = new DatabaseHelper(Vault.app());
             Cursor c = db.getReadableDatabase().rawQuery("SELECT hidePath FROM HideList", null)) {
            while (c.moveToNext()) {
                paths.add(c.getString(0));
            }
        }
        return paths;
    }

    /** FAB menu, add folder, type name, OK; returns the name dialog. */
    private static Dialog newFolder(HomeActivity home, String name) {
        // The FAB is clicked before the add-folder entry, the order a user follows; the idle lets
        // the dialog be shown before Vault.dialog reads it.
        home.findViewById(R.id.fab).performClick();
        home.findViewById(R.id.add_folder_fabLayout).performClick();
        Vault.idle();
        Dialog dialog = Vault.dialog();
        ((EditText) dialog.findViewById(R.id.edt_folder)).setText(name);
        dialog.findViewById(R.id.btn_ok).performClick();
        Vault.idle();
        // The dialog is returned whether or not it closed, so callers can assert on isShowing.
        return dialog;
    }

    /**
     * Without an exact measure and a layout pass the RecyclerView binds no rows, and
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView laidOut(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    private static List<View> rows(RecyclerView recycler) {
        laidOut(recycler);
        List<View> rows = new ArrayList<>();
        // One view per adapter position, in position order, so callers see the adapter's order;
        // this needs every item to fit in the 1920-pixel height.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            rows.add(recycler.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private static List<String> grid(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(home.findViewById(R.id.recycler))) {
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** The folder_view of the grid row titled name. */
    private static View row(HomeActivity home, String name) {
        for (View row : rows(home.findViewById(R.id.recycler))) {
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(name)) {
                // Clicks and long clicks go to the folder_view child rather than the row root.
                return row.findViewById(R.id.folder_view);
            }
        }
        // The failure message lists the titles that are present, which shows at once what the grid
        // held.
        throw new AssertionError("no folder " + name + " in " + grid(home));
    }

    /** Long press on a folder; returns the latest dialog afterwards. */
    private static Dialog longPress(HomeActivity home, String name) {
        row(home, name).performLongClick();
        Vault.idle();
        // If the long press opened nothing, this returns whatever dialog was shown before, which
        // the fixed-folder test relies on.
        return Vault.dialog();
    }

    /** Taps the picker row with text, then OK. */
    private static void pick(Dialog picker, String text) {
        for (View row : rows(picker.findViewById(R.id.recycler))) {
            // Each picker row is itself a TextView, matched on its exact text.
            if (((TextView) row).getText().toString().equals(text)) {
                row.performClick();
                Vault.idle();
                // The picker applies the choice only on OK, so the row is clicked first and the
                // idle lets its selection settle.
                picker.findViewById(R.id.btn_ok).performClick();
                Vault.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
