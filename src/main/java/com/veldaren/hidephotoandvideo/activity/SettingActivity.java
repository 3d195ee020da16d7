/*
 * A settings screen with two rows that open RecoveryQuesActivity and ChangePassActivity. onCreate
 * first configures the native ad loader step by step: a listener built on NativeAdCallback with
 * the ads_container frame, ad options, and an AdLoadCallback. It then builds the loader and sends
 * one request. After the toolbar is set up, it shows the shared AdManager.interstitialAd under the
 * check in its existing comment. The activity is its own click listener, and onClick routes by
 * view id.
 */
package com.veldaren.hidephotoandvideo.activity;

import androidx.appcompat.app.AppCompatActivity;
import a.b.k.s;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import gallery.helper.AdLoadCallback;
import gallery.helper.AdManager;
import gallery.helper.NativeAdCallback;
import b.d.b.a.a.j;
import b.d.b.a.a.p;
import b.d.b.a.a.r.c;
import b.d.b.a.b.l.d;
import b.d.b.a.e.a.b1;
import b.d.b.a.e.a.dc2;
import b.d.b.a.e.a.kc2;
import b.d.b.a.e.a.oc2;
import b.d.b.a.e.a.pb2;
import b.d.b.a.e.a.q9;
import b.d.b.a.e.a.v3;
import b.d.b.a.e.a.vc2;

import com.veldaren.hidephotoandvideo.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public RelativeLayout recoveryQues, changeVaultPass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        toolbar = findViewById(R.id.toolbar);
        recoveryQues = findViewById(R.id.recovery_ques);
        changeVaultPass = findViewById(R.id.change_vault_pass);

        // The container is passed to NativeAdCallback together with this activity.
        FrameLayout frameLayout = this.findViewById(R.id.ads_container);

        recoveryQues.setOnClickListener(this);
        changeVaultPass.setOnClickListener(this);

        // The native ad unit id comes from the admob_native string resource.
        String ADMOB_AD_UNIT_ID_NATIVE = getString(R.string.admob_native);

        // Native ad loader assembled through the ads SDK's internal builder
        s.r(this, "context cannot be null");
        dc2 clientFactory = oc2.j.b_4;
        q9 adapterCreator = new q9();
        vc2 loaderBuilder = new kc2(clientFactory, this, ADMOB_AD_UNIT_ID_NATIVE, adapterCreator).b(this, false);
        NativeAdCallback nativeAdCallback = new NativeAdCallback(this, frameLayout);
        // Each configuration step has its own try block, so a RemoteException in one is only
        // logged and the later steps still run.
        try {
            loaderBuilder.i3(new v3(nativeAdCallback));
        } catch (RemoteException e) {
            d.K1("Failed to add google native ad listener", e);
        }

        // Default video options are wrapped into the ad options handed to the loader.
        p videoOptions = new p.a_2().a();
        c.a_2 optionsBuilder = new c.a_2();
        optionsBuilder.e = videoOptions;
        c adOptions = optionsBuilder.a();
        try {
            loaderBuilder.J4(new b1(adOptions));
        } catch (RemoteException e) {
            d.K1("Failed to specify native ad options", e);
        }

        AdLoadCallback adListener = new AdLoadCallback(this);
        try {
            loaderBuilder.C1(new pb2(adListener));
        } catch (RemoteException e) {
            d.K1("Failed to set AdListener.", e);
        }

        b.d.b.a.a.c adLoader;
        // If building fails, adLoader is set to null and no request is sent, but the screen still
        // opens.
        try {
            adLoader = new b.d.b.a.a.c(this, loaderBuilder.t5());
        } catch (RemoteException e) {
            d.D1("Failed to build AdLoader.", e);
            adLoader = null;
        }
        // One request built with a default builder is sent per onCreate.
        if (adLoader != null) adLoader.a(new b.d.b.a.a.d.a_2().a());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(getResources().getString(R.string.setting));
        try {
            // Any exception in this block is only printed, so the screen still opens.
            // Show the interstitial if it has finished loading
            j interstitialAd = AdManager.interstitialAd;
            // The shared static field is read once and checked for null before use.
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.f();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Intent myIntent;
        // Clicks on any other id do nothing.
        switch (v.getId()) {
            case R.id.recovery_ques:
                myIntent = new Intent(getApplicationContext(), RecoveryQuesActivity.class);
                startActivity(myIntent);
                break;
            case R.id.change_vault_pass:
                myIntent = new Intent(getApplicationContext(), ChangePassActivity.class);
                startActivity(myIntent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves as back, and true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
