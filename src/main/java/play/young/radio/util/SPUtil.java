package play.young.radio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Untyped settings. saveData stores a value by its own type; getData returns the stored value in
 * the type of the default, so (int) SPUtil.getData(ctx, key, 0) works on a key that was saved as a
 * long, and a key never saved gives the default back.
 */
public class SPUtil {

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = SharedPreferencesUtil.sp(context).edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data == null) {
            editor.remove(key);
        } else {
            editor.putString(key, data.toString());
        }
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        Object value = SharedPreferencesUtil.sp(context).getAll().get(key);
        if (value == null || defValue == null) {
            return value == null ? defValue : value;
        }
        if (defValue instanceof String) {
            return value.toString();
        }
        if (defValue instanceof Boolean) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (defValue instanceof Integer) {
                return n.intValue();
            } else if (defValue instanceof Long) {
                return n.longValue();
            } else if (defValue instanceof Float) {
                return n.floatValue();
            }
        }
        return defValue.getClass().isInstance(value) ? value : defValue;
    }
}
