/*
 * Typed get and set pairs over one private preferences file, which sp opens on every call. Setters
 * commit with apply, which updates the in-memory values at once and writes to disk in the
 * background, so a get right after a set already sees the new value.
 */
package play.young.radio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes of the app's settings. It uses the same preferences file as SPUtil.
 */
public class SharedPreferencesUtil {

    /**
     * Package-private, so SPUtil in this package opens the very same file by name.
     */
    static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored under another type, such as a long saved through SPUtil, makes the platform
     * getter throw ClassCastException instead of returning defValue.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
