/*
 * Lists past search words, one layout_history_item row each; the BaseAdapter of
 * refreshrecyclerview does the inflating and list handling and calls convert for each row.
 */
package play.young.radio.ui.adapter;

import android.content.Context;

import java.util.List;

import play.young.radio.R;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;

/**
 * Past search words, one layout_history_item row each.
 */
public class HistoryAdapter extends BaseAdapter<String> {

    public HistoryAdapter(Context context, List<String> datas) {
        super(context, R.layout.layout_history_item, datas);
    }

    /**
     * Called once per bound row; sets the word as the row's only text.
     */
    @Override
    public void convert(ViewHolder holder, String word, int position) {
        holder.setText(R.id.tv_text, word);
    }
}
