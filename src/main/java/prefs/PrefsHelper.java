/*
 * Static helpers over one private SharedPreferences file, opened by PREFS_NAME on every call, so
 * any code reading that name sees the same values. Writes use apply(), which updates memory at
 * once and saves to disk in the background.
 */
package prefs;

import android.content.Context;

/**
 * Reads and writes the app's preferences, the private guorongdignxinOne file that MainActivity also
 * reads directly.
 */
public class PrefsHelper {
    public static final String PREFS_NAME = "guorongdignxinOne";

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * Argument order differs from getBoolean, which takes the key first, and here value and key
     * are both Strings, so swapping them still compiles.
     */
    public static void saveString(Context context, String value, String key) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveBoolean(Context context, boolean value, String key) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
