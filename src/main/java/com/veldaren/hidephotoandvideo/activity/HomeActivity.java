/*
 * Runs the vault's home screen. It creates a hidden-folder root with fixed Videos, Photos, Files
 * and Notes folders in app-private storage, lists them with user folders in a two-column grid, and
 * drives folder creation, renaming and deletion through dialogs. folderPaths is the shared list:
 * refreshFolderPaths rebuilds it in place, and the adapter and the rename and delete listeners use
 * the same object. When started in pick mode, it moves passed documents or media into hidden
 * folders and records each move in HideList through DatabaseHelper. FAB actions that need storage
 * permissions store a code and resume from the permission result. Banner, interstitial and native
 * ads load alongside.
 */
package com.veldaren.hidephotoandvideo.activity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import a.b.k.s;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.d.b.a.a.c;
import b.d.b.a.a.g;
import b.d.b.a.a.m;
import b.d.b.a.a.p;
import b.d.b.a.b.l.d;
import b.d.b.a.e.a.af2;
import b.d.b.a.e.a.b1;
import b.d.b.a.e.a.cg2;
import b.d.b.a.e.a.dc2;
import b.d.b.a.e.a.jc2;
import b.d.b.a.e.a.kc2;
import b.d.b.a.e.a.l9;
import b.d.b.a.e.a.oc2;
import b.d.b.a.e.a.pb2;
import b.d.b.a.e.a.pg2;
import b.d.b.a.e.a.q9;
import b.d.b.a.e.a.qf2;
import b.d.b.a.e.a.rd2;
import b.d.b.a.e.a.v3;
import b.d.b.a.e.a.vc2;
import b.d.b.a.e.a.we2;
import b.d.b.a.e.a.ye2;

import com.veldaren.hidephotoandvideo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import gallery.adapter.FolderAdapter;
import app.core.gallery.database.DatabaseHelper;
import common.storage.prefs.helper.PrefUtils;
import gallery.helper.AdLoadCallback;
import gallery.helper.AdManager;
import gallery.helper.ExitNoListener;
import gallery.helper.ExitYesListener;
import gallery.helper.InterstitialListener;
import gallery.helper.NativeAdCallback;
import gallery.helper.RateLaterListener;
import gallery.helper.RateUsListener;
import gallery.helper.ShowAdRunnable;
import gallery.util.QuestionList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as the drawer's item listener and as the host handed to FolderAdapter. It is also the
 * click listener for the toolbar buttons, the main FAB, its backdrop and the four FAB menu rows,
 * all of which are told apart by view id in onClick.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, FolderAdapter.FolderHost, View.OnClickListener {
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public RecyclerView folderRecycler;
    public TextView bottomText;
    public ImageView settingButton, infoButton;
    public LinearLayout addFolderFabLayout, photoFabLayout, videoFabLayout, fileFabLayout;
    public FloatingActionButton addFolderFab, photoFab, videoFab, fileFab, mainFab;
    public View fabBackground;
    public ActionBarDrawerToggle drawerToggle;
    public FolderAdapter folderAdapter;
    public DatabaseHelper databaseHelper;
    public FrameLayout bannerContainer;
    public g bannerAdView;
    /**
     * Paths of media to hide in pick mode. onCreate replaces this list with the intent extra,
     * which is null when that extra is missing, and moveSelectedTo walks it.
     */
    public ArrayList<String> selectedList = new ArrayList<>();
    /**
     * Document paths from the intent in pick mode. A null or empty list sends onCreate to the
     * folder picker instead of hiding documents.
     */
    public ArrayList<String> docList = new ArrayList<>();
    /**
     * fabMenuOpen is true from opening the FAB menu until collapseFabMenu runs. pickMode comes
     * from the getActivity intent extra.
     */
    public boolean fabMenuOpen = false, pickMode;
    /**
     * The four fixed folders are set in onCreate before refreshFolderPaths first reads them.
     */
    public File videosDir, photosDir, filesDir, notesDir;
    /**
     * One list object for the activity's whole life. refreshFolderPaths clears and refills it, and
     * the adapter and option listeners hold this same reference, so a stored position indexes the
     * newest listing.
     */
    public ArrayList<String> folderPaths = new ArrayList<>();
    /**
     * Records which FAB action waits on the storage permission result: 0 for none, 1 for photos, 2
     * for videos, 3 for files.
     */
    public int pendingPermissionAction = 0;


    /**
     * Sets up ads, views, the hidden folders and the first-run tip. In pick mode it also hides the
     * passed items or offers a target folder. The grid itself is built later, in onResume, after
     * permissions are checked.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Context applicationContext = getApplicationContext();
        we2 adsSettingManager = we2.b();
        // Mobile Ads SDK initialization, done only once per process
        synchronized (we2.f) {
            // Setup runs only while adsSettingManager holds no adsService. The lock makes a
            // concurrent caller wait and then find the stored one.
            rd2 adsService = adsSettingManager.a_5;
            if (adsService == null) {
                // This throw is not caught below, because the catch takes only RemoteException, so
                // onCreate would end here.
                if (applicationContext == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (l9.b_4 == null) {
                        l9.b_4 = new l9();
                    }
                    l9.b_4.b(applicationContext, "ca-app-pub-0000000000000000~0000000000");
                    dc2 clientFactory = oc2.j.b_4;
                    (adsSettingManager.a_5 = new jc2(clientFactory, applicationContext).b(applicationContext, false)).H2(new q9());
                    adsSettingManager.a_5.R();
                    rd2 initializedService = adsSettingManager.a_5;
                    ye2 initListener = new ye2(adsSettingManager, applicationContext);
                    initializedService.V6("ca-app-pub-0000000000000000~0000000000", new b.d.b.a.c.b_2<>(initListener));
                    // The request configuration is pushed only when either of its two fields
                    // differs from -1. A failure there is logged and setup goes on.
                    if (adsSettingManager.c.a != -1 || adsSettingManager.c.b != -1) {
                        m requestConfiguration = adsSettingManager.c;
                        try {
                            adsSettingManager.a_5.q5(new qf2(requestConfiguration));
                        } catch (RemoteException e) {
                            d.D1("Unable to set request configuration parcel.", e);
                        }
                    }
                    pg2.a(applicationContext);
                    cg2<Boolean> initFlag = pg2.p2;
                    if (!oc2.j.f.a(initFlag).booleanValue() && !adsSettingManager.a().endsWith("0")) {
                        d.a2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettingManager.d_3 = new af2(adsSettingManager);
                    }
                } catch (RemoteException e) {
                    d.K1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        bannerContainer = findViewById(R.id.banner_view_container);
        // The banner view is created in code and placed in its container before its size is set.
        bannerAdView = new g(HomeActivity.this);
        bannerAdView.setAdUnitId(getString(R.string.bannerad));
        bannerContainer.addView(bannerAdView);
        b.d.b.a.a.d adRequest = new b.d.b.a.a.d.a_2().a();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The banner width is in density-independent pixels. For example, a 1080 px wide screen at
        // density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);
        bannerAdView.setAdSize(b.d.b.a.a.e.a(this, adWidth));
        bannerAdView.a(adRequest);

        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer);
        navigationView = findViewById(R.id.navigation);
        folderRecycler = findViewById(R.id.recycler);

        // Items at indices 3 to 6 of the drawer menu get the mennu_ads action view, so these lines
        // depend on the menu's item order, and a menu with fewer than seven items throws here.
        navigationView.getMenu().getItem(3).setActionView(R.layout.mennu_ads);
        navigationView.getMenu().getItem(4).setActionView(R.layout.mennu_ads);
        navigationView.getMenu().getItem(5).setActionView(R.layout.mennu_ads);
        navigationView.getMenu().getItem(6).setActionView(R.layout.mennu_ads);

        AdManager adManager = AdManager.getInstance();
        // The interstitial lives in static AdManager fields. Every onCreate replaces them, and
        // showInterstitialAd reads them later.
        AdManager.adUnitId = getResources().getString(R.string.interstitial_adid);
        (AdManager.interstitialAd = new b.d.b.a.a.j(this)).d(AdManager.adUnitId);
        AdManager.interstitialAd.b(new b.d.b.a.a.d.a_2().a());
        AdManager.interstitialAd.c(new InterstitialListener(adManager));

        settingButton = findViewById(R.id.setting);
        infoButton = findViewById(R.id.info);

        addFolderFabLayout = findViewById(R.id.add_folder_fabLayout);
        photoFabLayout = findViewById(R.id.photo_fabLayout);
        videoFabLayout = findViewById(R.id.video_fabLayout);
        fileFabLayout = findViewById(R.id.file_fabLayout);
        addFolderFab = findViewById(R.id.add_folder_fab);
        photoFab = findViewById(R.id.photo_fab);
        videoFab = findViewById(R.id.video_fab);
        fileFab = findViewById(R.id.file_fab);
        mainFab = findViewById(R.id.fab);
        fabBackground = findViewById(R.id.fabBGLayout);
        bottomText = findViewById(R.id.bottom_text);

        settingButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        mainFab.setOnClickListener(this);
        fabBackground.setOnClickListener(this);
        addFolderFabLayout.setOnClickListener(this);
        photoFabLayout.setOnClickListener(this);
        videoFabLayout.setOnClickListener(this);
        fileFabLayout.setOnClickListener(this);

        // Extras are read after the views exist. getStringArrayListExtra returns null for a
        // missing key, so both lists may be null from here on.
        pickMode = getIntent().getBooleanExtra("getActivity", false);
        selectedList = getIntent().getStringArrayListExtra("selectedList");
        docList = getIntent().getStringArrayListExtra("docList");

        databaseHelper = new DatabaseHelper(HomeActivity.this);

        // The hidden-folder root sits in the app's private files directory and is stored
        // statically in QuestionList.hideFoldersPath for other code to use. mkdir makes only one
        // level, so the root has to exist before the four subfolders below are made.
        QuestionList.hideFoldersPath = getFilesDir() + "/hideFolders";
        File parentDIR = new File(QuestionList.hideFoldersPath);
        if (!parentDIR.exists()) {
            parentDIR.mkdir();
        }

        // Each fixed folder is made once, and later runs find it already present.
        videosDir = new File(QuestionList.hideFoldersPath + "/Videos");
        if (!videosDir.exists()) {
            videosDir.mkdir();
        }
        photosDir = new File(QuestionList.hideFoldersPath + "/Photos");
        if (!photosDir.exists()) {
            photosDir.mkdir();
        }
        filesDir = new File(QuestionList.hideFoldersPath + "/Files");
        if (!filesDir.exists()) {
            filesDir.mkdir();
        }
        notesDir = new File(QuestionList.hideFoldersPath + "/Notes");
        if (!notesDir.exists()) {
            notesDir.mkdir();
        }

        bottomText.setText("1.255.197.16");
        // This needs the four directory fields set above, since their paths are added first.
        refreshFolderPaths();

        // Posting to the toolbar queues the runnable on the UI thread, so it runs after onCreate
        // returns.
        toolbar.post(new ShowAdRunnable(this));

        // syncState after setSupportActionBar sets the drawer indicator to match the drawer's
        // current state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        setSupportActionBar(toolbar);
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setTitle(getResources().getString(R.string.status_saver));

        // A null tint list shows the menu icons in their own colors.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        // The static PrefUtils.preferences is set only for this read and cleared right after. The
        // tip keeps showing until GOT IT saves false under the same key. Because the dialog is not
        // cancelable, that button is the only way out.
        boolean ifFirstTimeShowTips = (PrefUtils.preferences = getApplicationContext().getSharedPreferences(PrefUtils.PREFS_NAME, Context.MODE_PRIVATE)).getBoolean("ifFirstTimeShowTips", true);
        PrefUtils.preferences = null;
        if (ifFirstTimeShowTips) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String message = getResources().getString(R.string.pass_reset_tips);
            builder.setMessage(message);
            String title = "Important Tips";
            builder.setTitle(title);
            boolean cancelable = false;
            builder.setCancelable(cancelable);
            String headingText = "GOT IT";
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    PrefUtils.saveBoolean(getApplicationContext(), "ifFirstTimeShowTips", false);
                }
            };
            builder.setPositiveButton(headingText, listener);
            builder.show();
        }

        // Pick mode has two routes. A non-empty docList is hidden into Files at once; otherwise a
        // folder picker is shown for the media in selectedList.
        if (pickMode) {
            if (docList != null && docList.size() > 0) {
                for (int i = 0; i < docList.size(); i++) {
                    // Matching is a case-sensitive substring test on the whole path, so .docx also
                    // matches .doc. The break ends the loop at the first path matching none of the
                    // extensions, which leaves any later entries unhidden.
                    if (docList.get(i).contains(".pdf") || docList.get(i).contains(".docx") || docList.get(i).contains(".doc") || docList.get(i).contains(".xlsx") || docList.get(i).contains(".xls") || docList.get(i).contains(".txt") || docList.get(i).contains(".pptx") || docList.get(i).contains(".ppt")) {
                        File f = new File(docList.get(i));
                        String name = f.getName();
                        String substring = name.substring(0, name.lastIndexOf("."));
                        String format = new SimpleDateFormat("yyyyMMddhhmmssSSS").format(new Date());

                        String temp = "";
                        // The copy keeps the original stem plus the 17-digit stamp from the
                        // pattern above, and some extensions are folded. For example, report.docx
                        // becomes report_ plus the stamp plus .doc, sheet.xls ends in .xlsx, and
                        // slides.pptx ends in .ppt.
                        if (name.endsWith(".pdf")) {
                            temp = temp + substring + "_" + format + ".pdf";
                        } else if (name.endsWith(".docx") || name.endsWith(".doc")) {
                            temp = temp + substring + "_" + format + ".doc";
                        } else if (name.endsWith(".xlsx") || name.endsWith(".xls")) {
                            temp = temp + substring + "_" + format + ".xlsx";
                        } else if (name.endsWith(".txt")) {
                            temp = temp + substring + "_" + format + ".txt";
                        } else if (name.endsWith(".pptx") || name.endsWith(".ppt")) {
                            temp = temp + substring + "_" + format + ".ppt";
                        }

                        // Every document goes into the fixed Files folder.
                        File destinationFilePath = new File(QuestionList.hideFoldersPath + "/Files/", temp);
                        // The original-to-hidden mapping is recorded in HideList before the
                        // copy runs.
                        databaseHelper.addHideEntry(f.getAbsolutePath(), destinationFilePath.getAbsolutePath());
                        try {
                            QuestionList.copyFile(new File(f.getAbsolutePath()), destinationFilePath);
                            Toast.makeText(HomeActivity.this, "Save your file in file folder", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed copy leaves the original in place and moves on to the next
                            // path, while the HideList row added above is kept.
                            continue;
                        }
                        // The original is deleted only after a successful copy. The scan broadcast
                        // on its path then lets the media store drop the removed file.
                        f.delete();
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(f));
                        sendBroadcast(intent);
                    } else {
                        break;
                    }
                }
            } else {
                Dialog dialog = new Dialog(HomeActivity.this, R.style.CustomDialog);
                View view = getLayoutInflater().inflate(R.layout.select_folder_dialog, null);
                view.setBackgroundDrawable(new BitmapDrawable());
                dialog.setContentView(view);
                TextView title = view.findViewById(R.id.title);
                title.setText(getResources().getString(R.string.select_folder_dialog_title));
                RecyclerView recycler = view.findViewById(R.id.recycler);

                // The picker lists Add Folder first, then each root entry whose path contains
                // neither Files nor Notes. So Videos, Photos and user folders appear, but a user
                // folder named MyNotes is left out as well.
                File[] dataFiles = new File(QuestionList.hideFoldersPath).listFiles();
                ArrayList<String> folderPath = new ArrayList<>();
                folderPath.add("Add Folder");
                int length = dataFiles.length;
                for (int i = 0; i < length; i++) {
                    File f = dataFiles[i];
                    if (!f.getPath().contains("Files") && !f.getPath().contains("Notes"))
                        folderPath.add(f.getPath());
                }

                // The OK handler below reads the static GalleryActivity.selectedPath. An empty
                // value means nothing was chosen, and only a toast shows.
                GalleryActivity.PickAdapter adapter = new GalleryActivity.PickAdapter(HomeActivity.this, folderPath);
                recycler.setLayoutManager(new GridLayoutManager(HomeActivity.this, 1));
                recycler.setAdapter(adapter);

                view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!GalleryActivity.selectedPath.equals("")) {
                            if (GalleryActivity.selectedPath.endsWith("Add Folder")) {
                                Dialog dialog1 = new Dialog(HomeActivity.this, R.style.CustomDialog);
                                View view1 = getLayoutInflater().inflate(R.layout.folder_name_dialog, null);
                                view1.setBackgroundDrawable(new BitmapDrawable());
                                EditText edtFolder = view1.findViewById(R.id.edt_folder);
                                TextView title = view1.findViewById(R.id.title);
                                title.setText(getResources().getString(R.string.new_folder));
                                dialog1.setContentView(view1);
                                view1.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!edtFolder.getText().toString().equals("")) {
                                            dialog1.dismiss();
                                            // The typed name is used as is under the root. If that
                                            // folder already exists, only a toast shows and
                                            // nothing moves. Otherwise the media go into the new
                                            // folder and HideItemActivity opens on it.
                                            File file2 = new File(QuestionList.hideFoldersPath + "/" + edtFolder.getText().toString());
                                            if (!file2.exists()) {
                                                file2.mkdir();
                                                moveSelectedTo(file2.getAbsolutePath());
                                                Intent intent2 = new Intent(getApplicationContext(), HideItemActivity.class).putExtra("selectedFolderPath", file2.getAbsolutePath());
                                                startActivity(intent2);
                                            } else {
                                                Toast.makeText(HomeActivity.this, "This file already exists", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(HomeActivity.this, "Please Enter Folder Name", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                view1.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                    }
                                });
                                dialog1.show();
                            } else {
                                // Any other choice is a full folder path from the list, used
                                // directly as the move target.
                                moveSelectedTo(GalleryActivity.selectedPath);
                                Intent intent2 = new Intent(getApplicationContext(), HideItemActivity.class).putExtra("selectedFolderPath", GalleryActivity.selectedPath);
                                startActivity(intent2);
                            }
                            // The picker closes in both branches, so after Add Folder only the
                            // name dialog remains, and cancelling it moves nothing.
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_selected_list), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onResume() {
        // Paths are refreshed first. With both storage permissions the grid is rebuilt; without
        // them any stored FAB action is dropped and a request goes out, whose result shows the grid.
        refreshFolderPaths();
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            showFolderGrid();
        } else {
            pendingPermissionAction = 0;
            requestStoragePermissions();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the FAB menu, and only then offers to leave. Both
        // leaving paths try the interstitial before showing their dialog.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (fabMenuOpen) {
            collapseFabMenu();
        } else {
            // rate_done picks the dialog: true shows the exit confirmation and false the rate-us
            // prompt. The preferences field is again cleared after the read.
            boolean rateDone = (PrefUtils.preferences = getApplicationContext().getSharedPreferences(PrefUtils.PREFS_NAME, Context.MODE_PRIVATE)).getBoolean("rate_done", false);
            PrefUtils.preferences = null;
            if (rateDone) {
                showInterstitialAd();
                Dialog dialog = new Dialog(HomeActivity.this, R.style.CustomDialog);
                View view = getLayoutInflater().inflate(R.layout.exit_dialog, null);
                view.setBackgroundDrawable(new BitmapDrawable());
                dialog.setContentView(view);
                view.findViewById(R.id.btn_yes).setOnClickListener(new ExitYesListener(this, dialog));
                view.findViewById(R.id.btn_no).setOnClickListener(new ExitNoListener(this, dialog));
                dialog.show();
            } else {
                showInterstitialAd();
                Dialog dialog = new Dialog(HomeActivity.this, R.style.GdxTheme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
                // An alpha of 150 out of 255 gives a black backdrop about 59 percent opaque behind
                // the rate-us layout.
                dialogColor.setAlpha(150);
                dialog.getWindow().setBackgroundDrawable(dialogColor);
                dialog.setContentView(R.layout.layout_rate_us);
                Button rateUs = dialog.findViewById(R.id.btnRateUs);
                Button later = dialog.findViewById(R.id.btnLater);
                rateUs.setOnClickListener(new RateUsListener(this, dialog));
                later.setOnClickListener(new RateLaterListener(this, dialog));
                dialog.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home tap (android.R.id.home) only while its indicator is
        // enabled.
        if (item != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each drawer item opens what Home already offers; the drawer closes first.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_setting:
                onClick(settingButton);
                break;
            case R.id.nav_recovery:
                startActivity(new Intent(getApplicationContext(), RecoveryQuesActivity.class));
                break;
            case R.id.nav_change_pass:
                startActivity(new Intent(getApplicationContext(), ChangePassActivity.class));
                break;
            case R.id.nav_info:
                onClick(infoButton);
                break;
            case R.id.nav_rate:
                new RateUsListener(this, null).onClick(item.getActionView());
                break;
            case R.id.nav_add_folder:
                onClick(addFolderFabLayout);
                break;
            case R.id.nav_hide_files:
                onClick(fileFabLayout);
                break;
        }
        return true;
    }

    /**
     * Dispatches on the clicked view's id. Drawer items also reach here by passing the matching
     * view.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                String message = getResources().getString(R.string.info_desc);
                builder2.setMessage(message);
                String title2 = getResources().getString(R.string.info_title);
                builder2.setTitle(title2);
                builder2.setCancelable(false);
                String additionalInfo = "GOT IT";
                DialogInterface.OnClickListener infoListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                builder2.setPositiveButton(additionalInfo, infoListener);
                builder2.show();
                break;
            case R.id.photo_fabLayout:
                // The code is stored before the check, so if permissions must be requested,
                // onRequestPermissionsResult opens the same screen. Photos and videos both open
                // AlbumActivity with the same extra; only the stored code tells them apart.
                pendingPermissionAction = 1;
                if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    collapseFabMenu();
                    startActivity(new Intent(getApplicationContext(), AlbumActivity.class).putExtra("floatingClick", true));
                } else {
                    requestStoragePermissions();
                }
                break;
            case R.id.video_fabLayout:
                pendingPermissionAction = 2;
                if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    collapseFabMenu();
                    startActivity(new Intent(getApplicationContext(), AlbumActivity.class).putExtra("floatingClick", true));
                } else {
                    requestStoragePermissions();
                }
                break;
            case R.id.file_fabLayout:
                // Files uses code 3 and opens FilesActivity once both permissions are held.
                pendingPermissionAction = 3;
                if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    collapseFabMenu();
                    startActivity(new Intent(getApplicationContext(), FilesActivity.class).putExtra("floatingClick", true));
                } else {
                    requestStoragePermissions();
                }
                break;
            case R.id.add_folder_fabLayout:
                // The FAB menu is closed before the name dialog appears.
                collapseFabMenu();
                Dialog dialog1 = new Dialog(HomeActivity.this, R.style.CustomDialog);
                View view1 = getLayoutInflater().inflate(R.layout.folder_name_dialog, null);
                view1.setBackgroundDrawable(new BitmapDrawable());
                EditText edtFolder1 = view1.findViewById(R.id.edt_folder);
                TextView title3 = view1.findViewById(R.id.title);
                title3.setText(getResources().getString(R.string.new_folder));
                dialog1.setContentView(view1);
                view1.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!edtFolder1.getText().toString().equals("")) {
                            dialog1.dismiss();
                            // An empty name keeps the dialog open with a toast. A name that
                            // already exists shows a toast but still refreshes the grid, which
                            // then shows the folders unchanged.
                            File file1 = new File(QuestionList.hideFoldersPath + "/" + edtFolder1.getText().toString());
                            if (!file1.exists()) {
                                file1.mkdir();
                            } else {
                                Toast.makeText(HomeActivity.this, "This file already exists", Toast.LENGTH_SHORT).show();
                            }

                            // refreshFolderPaths refills the same list object, so assigning it to
                            // the adapter again keeps the two shared before the redraw.
                            refreshFolderPaths();
                            folderAdapter.folderNames = folderPaths;
                            folderAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(HomeActivity.this, "Please Enter Folder Name", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                view1.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
            case R.id.fabBGLayout:
                collapseFabMenu();
                break;
            case R.id.setting:
                startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                break;
            case R.id.fab:
                // Opening makes the rows visible before they slide, each to its own distance above
                // the FAB from standard_60 up to standard_210, and turns the main FAB by 45
                // degrees. A second tap collapses the menu.
                if (!fabMenuOpen) {
                    fabMenuOpen = true;
                    addFolderFabLayout.setVisibility(View.VISIBLE);
                    fileFabLayout.setVisibility(View.VISIBLE);
                    photoFabLayout.setVisibility(View.VISIBLE);
                    videoFabLayout.setVisibility(View.VISIBLE);

                    fabBackground.setVisibility(View.VISIBLE);

                    mainFab.animate().rotationBy(45);
                    addFolderFabLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_60));
                    fileFabLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_110));
                    photoFabLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_160));
                    videoFabLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_210));
                } else {
                    collapseFabMenu();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * The interstitial is shown only when AdManager holds one and its a() call returns true. Any
     * exception is printed and ignored, so back handling goes on.
     */
    public void showInterstitialAd() {
        try {
            b.d.b.a.a.j interstitialAd = AdManager.interstitialAd;
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds folderPaths in place. The four fixed folders always take indices 0 to 3, and every
     * other root entry follows in listFiles order. The skip test is a substring match on the full
     * path, so a user folder named OldPhotos is dropped from the list too.
     */
    public void refreshFolderPaths() {
        folderPaths.clear();
        folderPaths.add(videosDir.getPath());
        folderPaths.add(photosDir.getPath());
        folderPaths.add(filesDir.getPath());
        folderPaths.add(notesDir.getPath());
        for (File f : new File(QuestionList.hideFoldersPath).listFiles()) {
            if (f.getPath().contains("Videos") || f.getPath().contains("Photos") || f.getPath().contains("Files") || f.getPath().contains("Notes")) {
                continue;
            }
            folderPaths.add(f.getPath());
        }
    }

    /**
     * Hides each path in selectedList into the given folder under a time-stamp name. Images,
     * matched by extension, are turned upright by QuestionList.fixOrientation and written as JPEG
     * at quality 90, so a .png ends up as .jpg. An .mp4 is copied as it is. Any other path is left
     * alone. The HideList row is written before the file.
     */
    public void moveSelectedTo(String path) {
        for (int i = 0; i < selectedList.size(); i++) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap originalBitmap = BitmapFactory.decodeFile(selectedList.get(i), options);
            Bitmap rotatedBitmap = QuestionList.fixOrientation(new File(selectedList.get(i)), originalBitmap);
            String format = new SimpleDateFormat("yyyyMMddhhmmssSSS").format(new Date());
            File destinationFilePath;
            if (selectedList.get(i).contains(".jpg") || selectedList.get(i).contains(".png") || selectedList.get(i).contains(".PNG") || selectedList.get(i).contains(".jpeg") || selectedList.get(i).contains(".JPG") || selectedList.get(i).contains(".JPEG")) {
                destinationFilePath = new File(path, format + ".jpg");
                databaseHelper.addHideEntry(selectedList.get(i), destinationFilePath.getAbsolutePath());
                try (FileOutputStream fOut = new FileOutputStream(destinationFilePath)) {
                    // A false from compress becomes an IOException, so the catch below skips
                    // deleting the original.
                    if (!rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut)) throw new IOException("JPEG not written");
                    fOut.flush();
                    fOut.close();

                    // The original goes only after the JPEG has been written and flushed. The scan
                    // broadcast on its path then lets the media store drop it.
                    new File(selectedList.get(i)).delete();

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(selectedList.get(i))));
                    sendBroadcast(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (selectedList.get(i).contains(".mp4")) {
                destinationFilePath = new File(path, format + ".mp4");
                databaseHelper.addHideEntry(selectedList.get(i), destinationFilePath.getAbsolutePath());

                try {
                    // The copy comes first and the delete after, so a failed copy keeps the
                    // original video.
                    QuestionList.copyFile(new File(selectedList.get(i)), destinationFilePath);
                    new File(selectedList.get(i)).delete();

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(selectedList.get(i))));
                    sendBroadcast(intent);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a fresh adapter sharing folderPaths in a two-column grid on each call. onResume calls
     * this every time both permissions are held.
     */
    public void showFolderGrid() {
        refreshFolderPaths();
        folderAdapter = new FolderAdapter(this, folderPaths, this);
        folderRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        folderRecycler.setAdapter(folderAdapter);
    }

    /**
     * optionType 1 opens the folder's contents in HideItemActivity. optionType 2 offers Rename and
     * Delete, but only for a path containing none of the four fixed names. For Videos, or a user
     * folder named MyVideos, nothing happens, and other values do nothing either.
     */
    public void showFolderOptions(int optionType, final int position) {
        if (optionType == 1) {
            Intent intent = new Intent(getApplicationContext(), HideItemActivity.class).putExtra("selectedFolderPath", folderPaths.get(position));
            startActivity(intent);
        } else if (optionType == 2) {
            if (!folderPaths.get(position).contains("Videos") && !folderPaths.get(position).contains("Photos") && !folderPaths.get(position).contains("Files") && !folderPaths.get(position).contains("Notes")) {
                Dialog dialog = new Dialog(HomeActivity.this, R.style.CustomDialog);
                View view = getLayoutInflater().inflate(R.layout.select_folder_dialog, null);
                view.setBackgroundDrawable(new BitmapDrawable());
                dialog.setContentView(view);
                TextView title = view.findViewById(R.id.title);
                title.setText(new File(folderPaths.get(position)).getName());
                RecyclerView recycler = view.findViewById(R.id.recycler);

                ArrayList<String> folderPath = new ArrayList<>();
                folderPath.add("Rename");
                folderPath.add("Delete");

                GalleryActivity.PickAdapter adapter = new GalleryActivity.PickAdapter(HomeActivity.this, folderPath);
                recycler.setLayoutManager(new GridLayoutManager(HomeActivity.this, 1));
                recycler.setAdapter(adapter);

                // The position is stored in FolderOptionListener and looked up again in
                // folderPaths when Rename or Delete runs.
                view.findViewById(R.id.btn_ok).setOnClickListener(new FolderOptionListener(this, dialog, position));
                view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Builds a native ad loader for the admob_native unit and registers a NativeAdCallback holding
     * the activity and the target container. It then sets the video and ad options and an
     * AdLoadCallback, and sends one request. Each registration failure is logged and the build
     * goes on.
     */
    public static void loadNativeAd(final HomeActivity activity, final FrameLayout adContainerLayout) {
        String admob_native = activity.getString(R.string.admob_native);
        s.r(activity, "context cannot be null");
        dc2 adClientFactory = oc2.j.b_4;
        q9 nativeAdapterCreator = new q9();
        kc2 loaderBuilderFactory = new kc2(adClientFactory, activity, admob_native, nativeAdapterCreator);
        vc2 adLoaderBuilder = loaderBuilderFactory.b(activity, false);
        NativeAdCallback nativeAdCallback = new NativeAdCallback(activity, adContainerLayout);
        try {
            adLoaderBuilder.i3(new v3(nativeAdCallback));
        } catch (RemoteException e) {
            d.K1("Failed to add google native ad listener", e);
        }
        p nativeVideoOptions = new p.a_2().a();
        b.d.b.a.a.r.c.a_2 nativeOptionsBuilder = new b.d.b.a.a.r.c.a_2();
        nativeOptionsBuilder.e = nativeVideoOptions;
        b.d.b.a.a.r.c nativeAdOptions = nativeOptionsBuilder.a();
        try {
            adLoaderBuilder.J4(new b1(nativeAdOptions));
        } catch (RemoteException e2) {
            d.K1("Failed to specify native ad options", e2);
        }
        AdLoadCallback adLoadCallback = new AdLoadCallback(activity);
        try {
            adLoaderBuilder.C1(new pb2(adLoadCallback));
        } catch (RemoteException e3) {
            d.K1("Failed to set AdListener.", e3);
        }
        c nativeLoader = null;
        try {
            nativeLoader = new c(activity, adLoaderBuilder.t5());
        } catch (RemoteException e4) {
            d.D1("Failed to build AdLoader.", e4);
        }
        // If building the loader failed, no request is made and the container stays as it was.
        if (nativeLoader != null) nativeLoader.a(new b.d.b.a.a.d.a_2().a());
    }

    public final void requestStoragePermissions() {
        // Code 101 is what onRequestPermissionsResult matches to resume the pending FAB action.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 resumes the pending FAB action once both permissions are granted, else shows
        // the grid. Any other code only shows a toast.
        if (requestCode == 101) {
            // Fewer than two results, as from an interrupted request, counts as a denial just like
            // a refused permission.
            if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                pendingPermissionAction = 0;
            }
            // Codes 1 and 2 both open AlbumActivity. Code 0, left by a denial or by the request
            // from onResume, builds the grid instead.
            if (pendingPermissionAction == 1) {
                collapseFabMenu();
                startActivity(new Intent(getApplicationContext(), AlbumActivity.class).putExtra("floatingClick", true));
            } else if (pendingPermissionAction == 2) {
                collapseFabMenu();
                startActivity(new Intent(getApplicationContext(), AlbumActivity.class).putExtra("floatingClick", true));
            } else if (pendingPermissionAction == 3) {
                collapseFabMenu();
                startActivity(new Intent(getApplicationContext(), FilesActivity.class).putExtra("floatingClick", true));
            } else {
                showFolderGrid();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
        }
    }

    public final void collapseFabMenu() {
        // The flag is cleared first so the end listener can tell whether the menu was reopened
        // during the slide back.
        fabMenuOpen = false;

        fabBackground.setVisibility(View.GONE);

        // rotation(0) is absolute, so the 45-degree turn from opening is undone even if it has not
        // finished.
        mainFab.animate().rotation(0);

        addFolderFabLayout.animate().translationY(0);
        fileFabLayout.animate().translationY(0);
        photoFabLayout.animate().translationY(0);
        videoFabLayout.animate().translationY(0);
        // The listener is set on the video row's animator only, and its end hides all four rows. A
        // ViewPropertyAnimator keeps its listener for later animations, so it also fires after the
        // opening slide, where the fabMenuOpen check stops it hiding the rows.
        videoFabLayout.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!fabMenuOpen) {
                    addFolderFabLayout.setVisibility(View.GONE);
                    fileFabLayout.setVisibility(View.GONE);
                    photoFabLayout.setVisibility(View.GONE);
                    videoFabLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
