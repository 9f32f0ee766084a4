/*
 * Static helpers for resources, the soft keyboard, measuring views before layout and typed view
 * lookups. Every resource getter resolves through the App instance that getContext returns, so
 * none needs a caller's context, while the keyboard helpers take one for the InputMethodManager.
 */
package play.young.radio.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import play.young.radio.base.App;

/**
 * Resources and small view helpers over the application context.
 */
public class UiUtils {

    public static Context getContext() {
        return App.getInstance();
    }

    /**
     * The string, formatted with args when there are any.
     */
    public static String getString(int id, Object... args) {
        // With no args the plain getString is used, so a resource holding a literal % is returned
        // as written instead of going through the formatter.
        return args.length == 0 ? getContext().getString(id) : getContext().getString(id, args);
    }

    public static String[] getStringArr(int id) {
        return getContext().getResources().getStringArray(id);
    }

    public static int getInteger(int id) {
        return getContext().getResources().getInteger(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public static void showSoftInputMethod(Context context, EditText editText) {
        // The keyboard attaches to the focused view, so focus is taken first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInputMethod(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Measures a view that is not attached yet: full width as its layout params ask, height
     * exactly as set or else as much as it wants.
     */
    public static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 means size 0 in UNSPECIFIED mode: a fixed width of 120 becomes
        // EXACTLY 120, while MATCH_PARENT or WRAP_CONTENT leave the width unconstrained.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        // Only a positive height is fixed; 0, MATCH_PARENT and WRAP_CONTENT all measure
        // unconstrained.
        int heightSpec = p.height > 0
                ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    public static class ViewHolder {

        /**
         * The cast is unchecked, so asking for the wrong view type throws ClassCastException at
         * the caller's assignment, not here.
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            return (T) view.findViewById(id);
        }
    }
}
