package gallery.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The recovery questions, the root of the hidden folders and the file helpers used when hiding
 * and restoring.
 */
public class QuestionList {
    /**
     * Set by HomeActivity to getFilesDir() + "/hideFolders".
     */
    public static String hideFoldersPath;

    public static String[] questions = {
            "What is your favourite food?",
            "What was the name of your first pet?",
            "In which city were you born?",
            "What is your mother's maiden name?",
            "What was the name of your first school?",
            "Who is your favourite actor?"
    };

    public static void copyFile(File source, File destination) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Turns the bitmap upright as the file's EXIF orientation says; without one it is returned as
     * it is.
     */
    public static Bitmap fixOrientation(File file, Bitmap bitmap) {
        int degrees;
        try {
            int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            } else {
                return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
