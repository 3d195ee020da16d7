package com.veldaren.hidephotoandvideo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts the app" under Robolectric: resolves the manifest's LAUNCHER activity, runs it through
 * create/start/resume/visible and writes target/app.png. Not part of the normal test run
 * (excluded in the pom); run it with:  mvn -q test -Dtest=AppLauncher
 * Optional: -Dapp.qualifiers=w411dp-h891dp-xxhdpi (any Robolectric qualifier string).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        String qualifiers = System.getProperty("app.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(cls, launch).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            File png = Screenshots.capture(controller.get(), "app.png");
            System.out.println("Started " + launch.getComponent().flattenToShortString()
                    + " -> screenshot " + png.getAbsolutePath());
        }
    }
}
