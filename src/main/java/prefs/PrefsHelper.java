package prefs;

import android.content.Context;

/**
 * Reads and writes the app's preferences, the guorongdignxinOne file (mode 0) that MainActivity also
 * reads directly.
 */
public class PrefsHelper {
    public static final String PREFS_NAME = "guorongdignxinOne";

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0).getBoolean(key, defaultValue);
    }

    public static void saveString(Context context, String value, String key) {
        context.getSharedPreferences(PREFS_NAME, 0).edit().putString(key, value).apply();
    }

    public static void saveBoolean(Context context, boolean value, String key) {
        context.getSharedPreferences(PREFS_NAME, 0).edit().putBoolean(key, value).apply();
    }
}
