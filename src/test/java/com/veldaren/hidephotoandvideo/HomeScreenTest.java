/*
 * Checks Home after the calculator unlocks it: the fixed folder grid with its text and icons, the
 * first-start tips, the settings screen, every drawer item, and what back does in each state. Each
 * test unlocks through Vault, which also marks the tips as seen, so only the tips test sees them.
 * Native graphics mode lets centerColor render real pixels. settle steps the drawer's animation by
 * hand, because Robolectric runs no frames on its own.
 */
package com.veldaren.hidephotoandvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veldaren.hidephotoandvideo.activity.CalculatorActivity;
import com.veldaren.hidephotoandvideo.activity.ChangePassActivity;
import com.veldaren.hidephotoandvideo.activity.FilesActivity;
import com.veldaren.hidephotoandvideo.activity.HomeActivity;
import com.veldaren.hidephotoandvideo.activity.RecoveryQuesActivity;
import com.veldaren.hidephotoandvideo.activity.SettingActivity;

import common.storage.prefs.helper.PrefUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Settings, the folder grid and leaving Home, unlocked from the calculator. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

    @Test
    public void homeShowsTheFourFixedFoldersInTwoColumnsAndTheInfoDialog() throws Exception {
        HomeActivity home = Vault.unlock();
        RecyclerView grid = home.folderRecycler;
        // Measuring and laying out at 1080 by 1920 makes all four holders exist, so their
        // positions can be compared.
        grid.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(4, grid.getAdapter().getItemCount());
        // The grid order is Videos, Photos, Files, Notes at positions 0 to 3; each folder must
        // also have its directory under hideFolders.
        String[] names = {"Videos", "Photos", "Files", "Notes"};
        int[] descs = {R.string.video_desc, R.string.photo_desc, R.string.safepass_desc, R.string.note_desc};
        int[] icons = {R.drawable.video_icon, R.drawable.photo_icon, R.drawable.file_icon, R.drawable.note_icon};
        View[] rows = new View[4];
        for (int i = 0; i < 4; i++) {
            rows[i] = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], text(rows[i], R.id.title));
            assertEquals(home.getString(descs[i]), text(rows[i], R.id.desc));
            assertTrue(new File(home.getFilesDir(), "hideFolders/" + names[i]).isDirectory());
        }
        // two columns: Videos | Photos on the first row, Files | Notes below
        assertEquals(rows[0].getTop(), rows[1].getTop());
        assertTrue(rows[1].getLeft() > rows[0].getLeft());
        assertEquals(rows[0].getLeft(), rows[2].getLeft());
        assertTrue(rows[2].getTop() > rows[0].getTop());
        for (int i = 0; i < 4; i++) {
            ImageView icon = rows[i].findViewById(R.id.icon);
            Vault.awaitDrawable(icon);
            // The shown drawable comes from Glide, not from the resource itself, so the two are
            // compared by the colour each paints at the centre of a 48 by 48 render.
            assertEquals(names[i], centerColor(home.getResources().getDrawable(icons[i], null)), centerColor(icon.getDrawable()));
        }
        // unlock stored ifFirstTimeShowTips as false, so Home opens no dialog here.
        assertNull("no tips once they were dismissed", Vault.dialog());

        home.infoButton.performClick();
        // The dialog shows only after the main looper runs its queued work.
        Vault.idle();
        AlertDialog info = (AlertDialog) Vault.dialog();
        assertTrue(info.isShowing());
        assertEquals(home.getString(R.string.info_desc), ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Vault.idle();
        assertFalse(info.isShowing());
    }

    @Test
    public void tipsShowOnFirstStartUntilGotIt() {
        // Unlike in Vault.unlock, the tips flag is not set here, so Home reads its default and
        // shows the tips.
        PrefUtils.putString(Vault.app(), "vaultPassword", Vault.PASSWORD);
        Vault.grantStorage();
        openHome();
        AlertDialog tips = (AlertDialog) Vault.dialog();
        assertTrue(tips.isShowing());
        assertEquals("Important Tips", ((TextView) tips.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(Vault.app().getString(R.string.pass_reset_tips), ((TextView) tips.findViewById(android.R.id.message)).getText().toString());
        // The flag stays true while the dialog is up; only the positive button clears it.
        assertTrue(prefs().getBoolean("ifFirstTimeShowTips", true));

        tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Vault.idle();
        assertFalse(tips.isShowing());
        assertFalse(prefs().getBoolean("ifFirstTimeShowTips", true));

        openHome();
        // No new dialog was opened, so the latest dialog is still the dismissed tips dialog
        // itself.
        assertSame("no tips on the next start", tips, Vault.dialog());
    }

    @Test
    public void gearOpensSettingsAndItsTwoRowsOpenTheirScreens() {
        HomeActivity home = Vault.unlock();
        home.settingButton.performClick();
        SettingActivity settings = Vault.next(home, SettingActivity.class);
        assertEquals("no native ad arrives", 0, ((FrameLayout) settings.findViewById(R.id.ads_container)).getChildCount());

        settings.findViewById(R.id.recovery_ques).performClick();
        assertNotNull(Vault.next(settings, RecoveryQuesActivity.class));
        settings.findViewById(R.id.change_vault_pass).performClick();
        assertNotNull(Vault.next(settings, ChangePassActivity.class));
    }

    @Test
    public void eachDrawerItemDoesWhatItNames() {
        HomeActivity home = Vault.unlock();
        // There are seven items, and each one is exercised below.
        assertEquals(7, home.navigationView.getMenu().size());

        drawerItem(home, R.id.nav_setting);
        Vault.next(home, SettingActivity.class);
        drawerItem(home, R.id.nav_recovery);
        Vault.next(home, RecoveryQuesActivity.class);
        drawerItem(home, R.id.nav_change_pass);
        Vault.next(home, ChangePassActivity.class);

        drawerItem(home, R.id.nav_info);
        AlertDialog info = (AlertDialog) Vault.dialog();
        assertTrue(info.isShowing());
        assertEquals(home.getString(R.string.info_title), ((TextView) info.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Rating opens the store page and records rate_done, which later decides whether back
        // offers the rate dialog.
        drawerItem(home, R.id.nav_rate);
        assertStorePage(shadowOf(home).getNextStartedActivity());
        assertTrue(prefs().getBoolean("rate_done", false));

        drawerItem(home, R.id.nav_add_folder);
        Dialog newFolder = Vault.dialog();
        assertTrue(newFolder.isShowing());
        assertNotNull(newFolder.findViewById(R.id.edt_folder));
        assertEquals(home.getString(R.string.new_folder), text(newFolder.getWindow().getDecorView(), R.id.title));
        newFolder.dismiss();

        drawerItem(home, R.id.nav_hide_files);
        FilesActivity files = Vault.next(home, FilesActivity.class);
        // The drawer opens the document list with floatingClick set to true.
        assertTrue(files.getIntent().getBooleanExtra("floatingClick", false));
    }

    @Test
    public void backClosesDrawerAndFabMenuFirstThenRateThenExitDialog() {
        HomeActivity home = Vault.unlock();
        home.drawerLayout.openDrawer(GravityCompat.START);
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back first closes an open drawer, then an open FAB menu, without showing any dialog.
        home.onBackPressed();
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        home.mainFab.performClick();
        assertTrue(home.fabMenuOpen);
        home.onBackPressed();
        assertFalse(home.fabMenuOpen);
        assertEquals(View.GONE, home.fabBackground.getVisibility());
        assertNull("no dialog while closing the drawer or FAB menu", Vault.dialog());

        // With rate_done still false, back shows the rate dialog. Later only dismisses it, so the
        // next back shows it again.
        back(home).findViewById(R.id.btnLater).performClick();
        assertFalse(Vault.dialog().isShowing());
        Dialog rate = back(home);
        assertNotNull("rate dialog shows again after Later", rate.findViewById(R.id.btnRateUs));
        rate.findViewById(R.id.btnRateUs).performClick();
        assertFalse(rate.isShowing());
        // Rate Us opens the store and sets rate_done. After that, back shows the exit dialog,
        // which has no Rate Us button.
        assertStorePage(shadowOf(home).getNextStartedActivity());
        assertTrue(prefs().getBoolean("rate_done", false));

        Dialog exit = back(home);
        assertNull(exit.findViewById(R.id.btnRateUs));
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        // No keeps Home open, while Yes below finishes it.
        assertFalse(home.isFinishing());
        back(home).findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
    }

    private static void openHome() {
        // Builds the calculator on the preferences already stored, unlike Vault.unlock, which
        // rewrites them first.
        CalculatorActivity calculator = Vault.calculator(new Intent(Vault.app(), CalculatorActivity.class));
        Vault.press(calculator, Vault.PASSWORD + "=");
        Vault.next(calculator, HomeActivity.class);
    }

    /** Opens the drawer, picks the item and checks that the drawer closed. */
    private static void drawerItem(HomeActivity home, int id) {
        home.drawerLayout.openDrawer(GravityCompat.START);
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // performIdentifierAction returns true only when the menu holds an item with that id, so a
        // missing item fails here.
        assertTrue(home.navigationView.getMenu().performIdentifierAction(id, 0));
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** Runs the drawer's slide animation to its end, frame by frame (Robolectric draws no frames). */
    private static void settle(HomeActivity home) {
        // Sixty frames of 16 ms advance about 960 ms of clock, and computeScroll moves the drawer
        // one step each frame until it settles.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.drawerLayout.computeScroll();
        }
        Vault.idle();
    }

    /** Presses back on Home and returns the dialog it shows. */
    private static Dialog back(HomeActivity home) {
        // The dialog that was latest before the press is kept, so a stale dialog cannot pass as
        // the new one.
        Dialog before = Vault.dialog();
        home.onBackPressed();
        Vault.idle();
        Dialog dialog = Vault.dialog();
        assertTrue(dialog != before && dialog.isShowing());
        return dialog;
    }

    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.veldaren.hidephotoandvideo", intent.getDataString());
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return Vault.app().getSharedPreferences("MY_PREFS", 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int centerColor(Drawable drawable) {
        // Pixel (24, 24) is the centre of this 48 by 48 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }
}
