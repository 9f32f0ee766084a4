/*
 * Renders each saved search as a tag view in a flow layout and reports taps back through the
 * IHistoryListener set with setListener. A long press on a tag's text toggles its delete icon. A
 * short press hides that icon if it is showing and reports the text as a search term. Tapping the
 * icon reports the whole SearchHistory entry. The adapter only forwards these events and never
 * changes the list itself.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.SearchHistory;

public class SearchHistoryAdapter extends TagAdapter<SearchHistory> {
    private Context context;
    /**
     * Null until setListener is called; every click handler checks it, so events before then are
     * dropped.
     */
    private IHistoryListener listener;

    public SearchHistoryAdapter(Context context, List<SearchHistory> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final SearchHistory history) {
        View view = null;
        try {
            view = View.inflate(context, R.layout.layout_history_item, null);
            final TextView tvText = (TextView) view.findViewById(R.id.tv_text);
            final ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete_history);
            // Tags the delete icon with this tag's position; both text handlers compare it with
            // the captured position before changing the icon.
            ivDelete.setTag(position);
            tvText.setText(history.getText());
            tvText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int tag = (int) ivDelete.getTag();
                    if (ivDelete != null && tag == position) {
                        ivDelete.setVisibility(ivDelete.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    }
                    return true;
                }
            });

            tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) ivDelete.getTag();
                    if (ivDelete != null && tag == position && ivDelete.getVisibility() == View.VISIBLE) {
                        ivDelete.setVisibility(View.GONE);
                    }
                    if (listener != null) {
                        listener.onTagClickListener(history.getText());
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClickListener(history);
                    }
                }
            });
        } catch (Exception e) {
        }

        return view;
    }

    public void setListener(IHistoryListener listener) {
        this.listener = listener;
    }

    public interface IHistoryListener {
        void onTagClickListener(String history);

        void onDeleteClickListener(SearchHistory history);
    }
}
