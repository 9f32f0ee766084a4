/*
 * Shows mood entries from the home data as item_home_items cells with name and cover, hiding the
 * play icon. Taps on a cell's root go to the listener given to setOnItemClickListener, along with
 * the position and bean.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.NewHomeBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;

public class HomeMoodAdapter extends BaseAdapter<NewHomeBean.DataBean.MoodsInfoBean> {

    /**
     * Null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener<NewHomeBean.DataBean.MoodsInfoBean> listener;

    public HomeMoodAdapter(Context context, List<NewHomeBean.DataBean.MoodsInfoBean> datas) {
        super(context, R.layout.item_home_items, datas);
    }

    /**
     * When the bean is null, text and image are left as they were, possibly from another mood, but
     * the tap listener is still set and passes null. Concatenating "" shows a null name as "null".
     */
    @Override
    public void convert(ViewHolder holder, final NewHomeBean.DataBean.MoodsInfoBean releases, final int position) {
        if (releases != null) {
            holder.setText(R.id.tv_desc, releases.getName() + "");
            holder.getView(R.id.iv_item_play).setVisibility(View.GONE);
            ImageView ivItem = holder.getView(R.id.iv_item);
            GlideUtil.setImage(context,ivItem,releases.getCover());
        }
        // The listener field is checked at tap time, so it can be set after binding; position is
        // captured when the cell is bound.
        holder.setOnclickListener(R.id.new_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, releases, v);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<NewHomeBean.DataBean.MoodsInfoBean> listener) {
        this.listener = listener;
    }
}
