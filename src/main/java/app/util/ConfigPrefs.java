/*
 * Static helpers that read and write single values in the SharedPreferences file named by
 * PREFS_FILE, opened in private mode 0 with the context from AppContext.getContext(). Each call
 * fetches the preferences again, and every write is committed on its own.
 */
package app.util;

public class ConfigPrefs {

    public static final String PREFS_FILE = "config";

    public static boolean getBoolean2(String key, boolean defValue) {
        // Returns defValue when the key is absent; a stored value of another type makes
        // SharedPreferences throw ClassCastException.
        return AppContext.getContext().getSharedPreferences(PREFS_FILE, 0).getBoolean(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return AppContext.getContext().getSharedPreferences(PREFS_FILE, 0).getInt(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return AppContext.getContext().getSharedPreferences(PREFS_FILE, 0).getLong(key, defValue);
    }

    public static String getString2(String key, String defValue) {
        return AppContext.getContext().getSharedPreferences(PREFS_FILE, 0).getString(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        // commit() writes synchronously and blocks the caller, and its success result is
        // discarded.
        AppContext.getContext().getSharedPreferences(PREFS_FILE, 0).edit().putBoolean(key, value).commit();
    }

    public static void putInt2(String key, int value) {
        AppContext.getContext().getSharedPreferences(PREFS_FILE, 0).edit().putInt(key, value).commit();
    }

    public static void putLong2(String key, long value) {
        AppContext.getContext().getSharedPreferences(PREFS_FILE, 0).edit().putLong(key, value).commit();
    }

    public static void putString2(String key, String value) {
        AppContext.getContext().getSharedPreferences(PREFS_FILE, 0).edit().putString(key, value).commit();
    }
}
