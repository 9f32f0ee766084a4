/*
 * Lists search suggestions in item_think_search rows, showing each ResultsBean's key in tv_thinks.
 * BaseAdapter is given the layout and list and calls convert for each row. Tapping the text passes
 * position, bean and view to the listener set through setListener.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.ThinkBeans;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;

public class ThinkAdapter extends BaseAdapter<ThinkBeans.GossipBean.ResultsBean> {
    private OnItemClickListener<ThinkBeans.GossipBean.ResultsBean> listener;

    public ThinkAdapter(Context context, List<ThinkBeans.GossipBean.ResultsBean> datas) {
        super(context, R.layout.item_think_search, datas);
    }

    @Override
    public void convert(ViewHolder holder, ThinkBeans.GossipBean.ResultsBean resultsBean, final int position) {
        // A null entry skips binding, including its click handler.
        if (resultsBean != null) {

            // Prefixing an empty string turns a null key into the text null.
            holder.setText(R.id.tv_thinks, "" + resultsBean.getKey());
            holder.setOnclickListener(R.id.tv_thinks, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, resultsBean, v);
                    }
                }
            });

        }
    }

    public void setListener(OnItemClickListener<ThinkBeans.GossipBean.ResultsBean> listener) {
        this.listener = listener;
    }
}
