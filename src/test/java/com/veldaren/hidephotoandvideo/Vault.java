/*
 * Shared test helpers that replay the user's path into the vault. unlock stores the password,
 * grants storage, opens the calculator and types the password then '='. next turns whatever intent
 * an activity started into a running activity of the expected class. The other helpers drain the
 * main looper, wait for Glide images, and read Robolectric's latest dialog or toast, which tests
 * check after each tap.
 */
package com.veldaren.hidephotoandvideo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.veldaren.hidephotoandvideo.activity.CalculatorActivity;
import com.veldaren.hidephotoandvideo.activity.HomeActivity;

import common.storage.prefs.helper.PrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test support: drives the app the way a user does, from the calculator on. */
final class Vault {
    static final String PASSWORD = "1234";

    private Vault() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static CalculatorActivity calculator(Intent intent) {
        return Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
    }

    /** Presses the calculator keys: digits, . + - * / % = and r (square root). */
    static void press(CalculatorActivity calculator, String keys) {
        // Each key's position in chars picks the id at the same index in ids, so "1234=" clicks
        // button1 to button4 and then buttonEqual. A character not in chars gives index -1, and
        // the array lookup throws.
        String chars = "0123456789.+-*/%=r";
        int[] ids = {R.id.buttonZero, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.buttonPoint, R.id.buttonAdd,
                R.id.buttonSubtraction, R.id.buttonMultiply, R.id.buttonDivide, R.id.buttonPercentage,
                R.id.buttonEqual, R.id.buttonSquare};
        for (char key : keys.toCharArray()) {
            calculator.findViewById(ids[chars.indexOf(key)]).performClick();
            // Idling after each key lets the calculator's posted work run before the next key.
            idle();
        }
    }

    /** Starts the activity that from started last, with its intent, and returns it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // claimed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // setup runs create, start and resume, so the returned activity is already showing.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** With the password stored and storage granted: the calculator unlocks Home. */
    static HomeActivity unlock(Intent calculatorIntent) {
        PrefUtils.putString(app(), "vaultPassword", PASSWORD);
        // The tips are marked as seen so that dialog() afterwards does not return the tips dialog.
        PrefUtils.saveBoolean(app(), "ifFirstTimeShowTips", false);
        grantStorage();
        CalculatorActivity calculator = calculator(calculatorIntent);
        press(calculator, PASSWORD + "=");
        return next(calculator, HomeActivity.class);
    }

    static HomeActivity unlock() {
        return unlock(new Intent(app(), CalculatorActivity.class));
    }

    /** Glide decodes off the main thread and posts to the paused main looper: waits up to 5 s. */
    static void awaitDrawable(ImageView image) throws InterruptedException {
        // The wait ends when the drawable appears or after 5000 ms; it does not fail on timeout,
        // so callers assert afterwards.
        for (long end = System.currentTimeMillis() + 5000; image.getDrawable() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
    }

    static Dialog dialog() {
        // This is the latest dialog even if it has been dismissed, so tests check isShowing
        // themselves.
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
