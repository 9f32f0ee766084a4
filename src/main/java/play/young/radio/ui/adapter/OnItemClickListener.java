/*
 * Callback for a list row click, given its position, item and clicked view.
 */
package play.young.radio.ui.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(int pos, T t, View v);
}
