package common.storage.prefs.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in the "MY_PREFS" shared preferences that HomeActivity also opens.
 */
public class PrefUtils {
    public static final String PREFS_NAME = "MY_PREFS";
    /**
     * Set by callers that read the file directly.
     */
    public static SharedPreferences preferences;

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
