/*
 * Shows genre entries from the home data as item_home_items cells with name and cover, hiding the
 * play icon. A tap on a cell's root is sent to the listener set through setOnItemClickListener,
 * with the position and bean.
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

public class HomeGenresAdapter extends BaseAdapter<NewHomeBean.DataBean.GenresInfoBean> {

    /**
     * Stays null until setOnItemClickListener runs, and taps are dropped while it is null.
     */
    private OnItemClickListener<NewHomeBean.DataBean.GenresInfoBean> listener;

    public HomeGenresAdapter(Context context, List<NewHomeBean.DataBean.GenresInfoBean> datas) {
        super(context, R.layout.item_home_items, datas);
    }

    /**
     * With a null bean, the cell's text and image are not reset and may show an earlier genre. The
     * tap listener is still attached and passes null. A null name shows as "null" because of the
     * "" concatenation.
     */
    @Override
    public void convert(ViewHolder holder, final NewHomeBean.DataBean.GenresInfoBean bean, final int position) {
        if (bean != null) {
            holder.setText(R.id.tv_desc, bean.getName() + "");
            holder.getView(R.id.iv_item_play).setVisibility(View.GONE);
            ImageView ivItem = holder.getView(R.id.iv_item);
            GlideUtil.setImage(context,ivItem,bean.getCover());
        }
        // The listener is read when the tap happens, so setting it after binding works; the
        // reported position is the one from bind time.
        holder.setOnclickListener(R.id.new_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, bean, v);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<NewHomeBean.DataBean.GenresInfoBean> listener) {
        this.listener = listener;
    }
}
