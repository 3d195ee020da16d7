/*
 * Renders an activity's or a window's decor view into an ARGB bitmap and saves it as a PNG,
 * printing its size and path. A decor view that has not been laid out is first measured and laid
 * out within the display size.
 */
package com.veldaren.hidephotoandvideo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a window's decor view into a Bitmap and writes it as PNG (needs GraphicsMode NATIVE). */
final class Screenshots {
    private Screenshots() {}

    static File capture(Activity activity, String name) throws IOException {
        return captureWindow(activity.getWindow(), name);
    }

    static File captureWindow(Window window, String name) throws IOException {
        View decor = window.getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight();
        if (w == 0 || h == 0) { // not laid out yet: lay it out to the screen size
            DisplayMetrics dm = decor.getResources().getDisplayMetrics();
            // AT_MOST lets the decor take less than the screen, so the bitmap matches its measured
            // size rather than the full display.
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            w = decor.getMeasuredWidth();
            h = decor.getMeasuredHeight();
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The output directory comes from the screenshot.dir system property, defaulting to target
        // relative to the working directory; a file with the same name is overwritten.
        File dir = new File(System.getProperty("screenshot.dir", "target"));
        dir.mkdirs();
        File out = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress reports failure by returning false rather than throwing, so that case is
            // turned into an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Bitmap.compress returned false");
            }
        }
        System.out.println("screenshot " + w + "x" + h + ": " + out.getAbsolutePath());
        return out;
    }
}
