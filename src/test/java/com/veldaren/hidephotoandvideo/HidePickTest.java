/*
 * Drives the hide flows end to end under Robolectric. Test files are written to external storage,
 * and the user's taps are replayed through Home, album, gallery, file list and calculator. The
 * outcome is then read back from the app's files directory and its HideList table. Because each
 * test's folders and HideList rows come from what that test writes and taps, reset clears the two
 * static pieces of state that outlive a test. Vault supplies unlocking and the hand-off from one
 * activity to the next, while row, pick and choose make RecyclerView rows tappable.
 */
package com.veldaren.hidephotoandvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.core.gallery.database.DatabaseHelper;
import com.veldaren.hidephotoandvideo.activity.AlbumActivity;
import com.veldaren.hidephotoandvideo.activity.CalculatorActivity;
import com.veldaren.hidephotoandvideo.activity.FilesActivity;
import com.veldaren.hidephotoandvideo.activity.GalleryActivity;
import com.veldaren.hidephotoandvideo.activity.HideItemActivity;
import com.veldaren.hidephotoandvideo.activity.HomeActivity;
import gallery.adapter.HideAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Hiding photos, videos and documents; opening a hidden PDF.
 * The app tells fixed folders by a substring of the whole path, which holds this class and test name:
 * neither may contain "Videos", "Photos", "Files" or "Notes".
 */
@RunWith(RobolectricTestRunner.class)
public class HidePickTest {

    @Before
    public void reset() throws Exception {
        // FileProvider keeps a static map of path strategies keyed by authority; emptying it makes
        // each test build its strategy from its own application rather than reuse one built in an
        // earlier test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // This field is static, so it outlives the activities of one test; resetting it keeps a
        // selection state from leaking into the next test.
        HideItemActivity.selectedFlag = false;
    }

    @Test
    public void addButtonHidesPickedPhotoAndVideoIntoTheFolder() throws Exception {
        // IMG.JPG has an upper-case extension, yet its hidden copy must end in lower-case .jpg.
        // c.mp4 carries 5000 random bytes so the moved video can be compared byte for byte. b.jpg
        // stays unpicked to show that only selected files move.
        File a = file("DCIM/Camera/IMG.JPG", 0), b = file("DCIM/Camera/b.jpg", 0), c = file("DCIM/Camera/c.mp4", 5000);
        file("DCIM/Camera/CLIP.MP4", 10);
        byte[] video = Files.readAllBytes(c.toPath());
        // Creating the directory by hand is enough for Home to list it: the four fixed folders
        // fill grid positions 0 to 3, so Trip is row 4.
        File trip = new File(Vault.app().getFilesDir(), "hideFolders/Trip");
        trip.mkdirs();
        HomeActivity home = Vault.unlock();
        row(home.folderRecycler, 4).findViewById(R.id.folder_view).performClick();
        HideItemActivity hide = Vault.next(home, HideItemActivity.class);
        hide.findViewById(R.id.add_item).performClick();
        // The intent is peeked, not taken: Vault.next consumes the started intent, and this
        // IntentForResult is needed later to hand the album's result back to the hide screen.
        IntentForResult toAlbum = shadowOf(hide).peekNextStartedActivityForResult();
        AlbumActivity album = Vault.next(hide, AlbumActivity.class);
        View albumRow = row(album.findViewById(R.id.recycler), 0);
        // Four camera files are written, but the album row must read a count of 3.
        assertEquals("Camera: 3", text(albumRow, R.id.folder_name) + ": " + text(albumRow, R.id.count_image));
        albumRow.findViewById(R.id.album).performClick();
        // This one is kept for the same reason, to relay the gallery's picks into the album.
        IntentForResult toGallery = shadowOf(album).peekNextStartedActivityForResult();
        GalleryActivity gallery = Vault.next(album, GalleryActivity.class);
        pick(gallery, "IMG.JPG", "c.mp4");
        gallery.findViewById(R.id.btn_done).performClick();
        // Robolectric does not pass results between activities built separately, so each result is
        // relayed by hand, innermost first. The album must receive the gallery's picks and set its
        // own result before the hide screen reads it.
        shadowOf(album).receiveResult(toGallery.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        shadowOf(hide).receiveResult(toAlbum.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        Map<String, String> rows = hideRows();
        // rows maps original path to hidden path, so a missing row gives new File(null), which
        // throws and fails the test here.
        File image = new File(rows.get(a.getPath())), movie = new File(rows.get(c.getPath()));
        assertEquals(Arrays.asList(trip, trip), Arrays.asList(image.getParentFile(), movie.getParentFile()));
        // The hidden name is seventeen digits plus a lower-case extension, whatever the case of
        // the original; a length above zero shows the JPEG's bytes were written, not just a name.
        assertTrue(image.getName(), image.getName().matches("\\d{17}\\.jpg") && image.length() > 0);
        assertTrue(movie.getName(), movie.getName().matches("\\d{17}\\.mp4"));
        assertArrayEquals(video, Files.readAllBytes(movie.toPath()));
        // Exactly two entries means nothing else, such as the unpicked b.jpg, landed in the
        // folder.
        assertEquals(2, trip.list().length);
        // Hiding is a move: both picked originals are gone from the camera folder.
        assertFalse(a.exists() || c.exists());
        assertTrue(b.exists());
        // The hide screen's list refreshes after the relayed result and shows both items.
        assertEquals(2, hide.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void homeFabHidesPickedPhotoIntoAnExistingFolder() throws Exception {
        File a = file("DCIM/Camera/a.jpg", 0), b = file("DCIM/Camera/b.jpg", 0);
        HomeActivity home = pickOnHome("a.jpg");
        Dialog dialog = Vault.dialog();
        // Picking from the photo FAB offers only Add Folder plus the Photos and Videos folders,
        // with Files and Notes left out; the list comes back sorted from choose.
        assertEquals(Arrays.asList("Add Folder", "Photos", "Videos"), choose(dialog, "Photos"));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertMovedInto("Photos", a, Vault.next(home, HideItemActivity.class));
        assertTrue(b.exists());
    }

    @Test
    public void addFolderChoiceCreatesTheFolderAndMovesThePhotoThere() throws Exception {
        File a = file("DCIM/Camera/a.jpg", 0);
        HomeActivity home = pickOnHome("a.jpg");
        Dialog select = Vault.dialog();
        // OK with no row chosen only toasts and leaves the dialog open, so the same dialog is used
        // again below.
        select.findViewById(R.id.btn_ok).performClick();
        assertEquals(home.getString(R.string.empty_selected_list), Vault.toast());
        choose(select, "Add Folder");
        select.findViewById(R.id.btn_ok).performClick();
        Dialog name = Vault.dialog();
        // An empty name is refused with a toast and the dialog stays open, so the text can be set
        // and OK pressed again on the same dialog.
        name.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please Enter Folder Name", Vault.toast());
        ((EditText) name.findViewById(R.id.edt_folder)).setText("Holiday");
        name.findViewById(R.id.btn_ok).performClick();
        // The new folder is created under hideFolders and opened, holding the moved photo.
        assertMovedInto("Holiday", a, Vault.next(home, HideItemActivity.class));
    }

    @Test
    public void documentFabHidesPickedDocuments() throws Exception {
        // 1536 * 1024 = 1,572,864 bytes must show as "1 MB", and 3000 bytes as "2 KB" (3000 / 1024
        // = 2.93), so listed sizes are truncated, not rounded. SCAN.PDF is written too, yet the
        // size map below must hold exactly two names, so it must not appear in the list.
        File pdf = file("Download/report.pdf", 1536 * 1024), txt = file("Documents/notes.txt", 3000);
        file("Download/SCAN.PDF", 10);
        HomeActivity home = Vault.unlock();
        home.findViewById(R.id.fab).performClick();
        home.findViewById(R.id.file_fabLayout).performClick();
        FilesActivity files = Vault.next(home, FilesActivity.class);
        RecyclerView list = files.findViewById(R.id.recycler);
        Map<String, String> sizes = new HashMap<>();
        // Every listed row is read. Icons load through Glide off the main thread, so each one is
        // waited for before it is checked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            sizes.put(text(row, R.id.file_name_tv), text(row, R.id.file_size_tv));
            ImageView icon = row.findViewById(R.id.file_img);
            Vault.awaitDrawable(icon);
            assertNotNull(icon.getDrawable());
        }
        assertEquals(Map.of("report.pdf", "1 MB", "notes.txt", "2 KB"), sizes);

        files.findViewById(R.id.btn_done).performClick();
        assertEquals(files.getString(R.string.empty_selected_list), Vault.toast());
        // Rows 0 and 1 are the only two listed files, in whatever order, so selecting both
        // positions covers both documents.
        row(list, 0).findViewById(R.id.select_file).performClick();
        row(list, 1).findViewById(R.id.select_file).performClick();
        files.findViewById(R.id.btn_done).performClick();
        // Done from the document FAB routes through the calculator; the hide takes place only
        // after the password unlocks Home.
        CalculatorActivity calculator = Vault.next(files, CalculatorActivity.class);
        Vault.press(calculator, Vault.PASSWORD + "=");
        Vault.next(calculator, HomeActivity.class);

        Map<String, String> rows = hideRows();
        File hiddenPdf = new File(rows.get(pdf.getPath())), hiddenTxt = new File(rows.get(txt.getPath()));
        File filesDir = new File(Vault.app().getFilesDir(), "hideFolders/Files");
        assertEquals(Arrays.asList(filesDir, filesDir), Arrays.asList(hiddenPdf.getParentFile(), hiddenTxt.getParentFile()));
        // Documents keep their base name, gain an underscore and seventeen digits before the
        // extension, and keep their size unchanged.
        assertTrue(hiddenPdf.getName(), hiddenPdf.getName().matches("report_\\d{17}\\.pdf") && hiddenPdf.length() == 1536 * 1024);
        assertTrue(hiddenTxt.getName(), hiddenTxt.getName().matches("notes_\\d{17}\\.txt") && hiddenTxt.length() == 3000);
        assertFalse(pdf.exists() || txt.exists());

        File partial = file("Download/budget.xlsx.part", 10);                 // no hidden name: the copy fails
        // The calculator intent carries the document list directly, with getActivity true and
        // docList holding the one path.
        Vault.unlock(new Intent(Vault.app(), CalculatorActivity.class).putExtra("getActivity", true).putExtra("docList", new ArrayList<>(List.of(partial.getPath()))));
        // Since the copy fails, the original must not be deleted.
        assertTrue(partial.exists());
    }

    @Test
    public void storageRequestOpensThePickerOnlyWhenGranted() {
        // A second Home is built from the unlocked Home's intent so the test holds its controller
        // and can pause and resume it.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, Vault.unlock().getIntent()).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.fab).performClick();
        home.findViewById(R.id.photo_fabLayout).performClick();
        // With storage granted, the photo FAB opens the album directly.
        Vault.next(home, AlbumActivity.class);
        shadowOf(Vault.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.pause().resume();                                        // asks again, for the grid
        // These are the permissions the resume asked for; they are replayed in the results below.
        String[] storage = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        shadowOf(home).getNextStartedActivity();                            // the system's permission screen
        // Granting the resume-time request starts no activity, since that request was for the
        // grid, not for a picker.
        home.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.fab).performClick();
        // With permissions still denied, the video FAB asks for them instead of opening a picker.
        // The system screen it starts is consumed, and denying both permissions starts nothing.
        home.findViewById(R.id.video_fabLayout).performClick();
        shadowOf(home).getNextStartedActivity();
        home.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tapOnHiddenPdfOffersViewersOrAsksForAReader() throws Exception {
        // A file placed straight into hideFolders/Files shows in that folder without going through
        // a hide; its name follows the documents' name_digits.pdf shape.
        File pdf = new File(Vault.app().getFilesDir(), "hideFolders/Files/report_20240101120000000.pdf");
        pdf.getParentFile().mkdirs();
        pdf.createNewFile();
        HomeActivity home = Vault.unlock();
        // Files is the third fixed folder, at grid position 2.
        row(home.folderRecycler, 2).findViewById(R.id.folder_view).performClick();
        HideItemActivity folder = Vault.next(home, HideItemActivity.class);
        View image = row(folder.recyclerView, 0).findViewById(R.id.image);
        image.performClick();

        Intent chooser = shadowOf(folder).getNextStartedActivity();
        // The PDF is not opened directly but through a chooser titled Open File.
        assertEquals(Intent.ACTION_CHOOSER + " Open File", chooser.getAction() + " " + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW + " application/pdf", view.getAction() + " " + view.getType());
        // The data URI comes from the app's FileProvider authority, and the read grant lets
        // whichever viewer is chosen open it.
        assertEquals("content://com.veldaren.hidephotoandvideo.fileprovider", view.getScheme() + "://" + view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // From here on, Robolectric throws ActivityNotFoundException when no activity resolves a
        // started intent. The same tap now finds no viewer and ends in a toast instead.
        shadowOf(Vault.app()).checkActivities(true);
        image.performClick();
        assertEquals("Install a PDF reader", Vault.toast());
    }

    /** Home FAB photo, album, gallery (picks names), calculator, unlock: Home in pick mode. */
    private static HomeActivity pickOnHome(String... names) {
        HomeActivity home = Vault.unlock();
        home.findViewById(R.id.fab).performClick();
        home.findViewById(R.id.photo_fabLayout).performClick();
        AlbumActivity album = Vault.next(home, AlbumActivity.class);
        // Row 0 is the Camera album, the only folder the calling tests write images into.
        row(album.findViewById(R.id.recycler), 0).findViewById(R.id.album).performClick();
        GalleryActivity gallery = Vault.next(album, GalleryActivity.class);
        pick(gallery, names);
        gallery.findViewById(R.id.btn_done).performClick();
        CalculatorActivity calculator = Vault.next(gallery, CalculatorActivity.class);
        Vault.press(calculator, Vault.PASSWORD + "=");
        return Vault.next(calculator, HomeActivity.class);
    }

    private static void pick(GalleryActivity gallery, String... names) {
        // The loop treats index i of HideAdapter.hideItems as gallery row i. A name matches only
        // the exact file name, case included, and tapping a row's image selects it.
        for (int i = 0; i < HideAdapter.hideItems.size(); i++) {
            if (Arrays.asList(names).contains(new File(HideAdapter.hideItems.get(i).path).getName())) {
                row(gallery.findViewById(R.id.recycler), i).findViewById(R.id.image).performClick();
            }
        }
    }

    /** Taps the dialog's row named tap; returns all row names, sorted. */
    private static List<String> choose(Dialog dialog, String tap) {
        // Each row view is itself a TextView holding a folder name. Every row is read, and only
        // the row equal to tap is clicked.
        RecyclerView recycler = dialog.findViewById(R.id.recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            TextView row = (TextView) row(recycler, i);
            names.add(row.getText().toString());
            if (row.getText().toString().equals(tap)) {
                row.performClick();
            }
        }
        // Natural order, for example Add Folder, Photos, Videos.
        names.sort(null);
        return names;
    }

    /** The folder opened is hideFolders/name, holding original as a hidden .jpg with its HideList row. */
    private static void assertMovedInto(String name, File original, HideItemActivity opened) {
        // The folder is expected under the app's files directory, and Home must have opened that
        // exact path.
        File folder = new File(Vault.app().getFilesDir(), "hideFolders/" + name);
        assertEquals(folder.getAbsolutePath(), opened.folderPath);
        File[] hidden = folder.listFiles();
        // Exactly one hidden file, so nothing besides the picked photo was moved in.
        assertEquals(1, hidden.length);
        assertTrue(hidden[0].getName(), hidden[0].getName().matches("\\d{17}\\.jpg"));
        assertEquals(hidden[0].getAbsolutePath(), hideRows().get(original.getPath()));
        assertFalse(original.exists());
        assertEquals(1, opened.recyclerView.getAdapter().getItemCount());
    }

    private static View row(RecyclerView recycler, int position) {
        // Robolectric lays nothing out on its own, so the list is measured and laid out at 1080 by
        // 1920 before asking for a holder. A position that does not fit has no holder and fails
        // the assertion, whose message gives the item count.
        recycler.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " of " + recycler.getAdapter().getItemCount(), holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** HideList as original path to hidden path. */
    private static Map<String, String> hideRows() {
        Map<String, String> rows = new HashMap<>();
        // The app's own database helper is opened and every HideList row is read; if an original
        // path is repeated, the last row read wins.
        try (Cursor cursor = new DatabaseHelper(Vault.app()).getReadableDatabase().rawQuery("SELECT originalPath, hidePath FROM HideList", null)) {
            while (cursor.moveToNext()) {
                rows.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return rows;
    }

    /** A file on the device's storage: a real JPEG for .jpg or .JPG, else size random bytes. */
    private static File file(String path, int size) throws Exception {
        // Files go under Robolectric's external storage directory; parent folders are created as
        // needed, and an existing file is overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The check is case-insensitive, so IMG.JPG also gets a decodable 40 by 30 JPEG, and
            // size is ignored for it.
            if (path.toLowerCase().endsWith(".jpg")) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                byte[] bytes = new byte[size];
                // Seeding with size means equal sizes give equal bytes, so every run writes the
                // same content.
                new Random(size).nextBytes(bytes);
                out.write(bytes);
            }
        }
        return file;
    }
}
