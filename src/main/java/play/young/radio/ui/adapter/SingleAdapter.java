/*
 * Binds recommended items into rows showing a cover and a name, using the project's refresh-list
 * BaseAdapter. A tap on each row root goes to an OnItemClickListener with the position passed in
 * by the base adapter.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.PlayingRecBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;

public class SingleAdapter extends BaseAdapter<PlayingRecBean.DataBean> {

    private OnItemClickListener<PlayingRecBean.DataBean> listener;

    public SingleAdapter(Context context, List<PlayingRecBean.DataBean> datas) {
        super(context, R.layout.layout_single_rec, datas);
    }

    @Override
    public void convert(ViewHolder holder, final PlayingRecBean.DataBean dataBean, final int position) {
        // Name and cover are each set only when non-null, so a missing field leaves that view as
        // it was.
        if (dataBean != null && dataBean.getName() != null) {
            holder.setText(R.id.tv_list, "" + dataBean.getName());
        }
        if (dataBean != null && dataBean.getCover() != null) {
            ImageView ivCover = (ImageView) holder.getView(R.id.iv_list);
            GlideUtil.setImage(context, ivCover, "" + dataBean.getCover());
        }
        holder.setOnclickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions thrown by the listener are caught and printed, so a failing handler
                // does not propagate out of the click.
                try {
                    if (listener != null) {
                        listener.onItemClick(position, dataBean, view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    public void setListener(OnItemClickListener<PlayingRecBean.DataBean> listener) {
        this.listener = listener;
    }
}
