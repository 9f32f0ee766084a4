/*
 * Binds recommendation entries into the larger home-card layout, showing a name and a cover image
 * with the play icon always hidden. A tap on the row root hands the bind-time position and item to
 * the listener set through setOnItemClickListener. While no listener is set, taps are ignored.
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

public class HomeRecomAdapter extends BaseAdapter<NewHomeBean.DataBean.RecommandInfoBean> {

    private OnItemClickListener<NewHomeBean.DataBean.RecommandInfoBean> listener;

    public HomeRecomAdapter(Context context, List<NewHomeBean.DataBean.RecommandInfoBean> datas) {
        super(context, R.layout.item_home_items, datas);

    }


    @Override
    public void convert(ViewHolder holder,final NewHomeBean.DataBean.RecommandInfoBean recom, final int position) {
        if (recom != null) {
            // The name is not checked for emptiness; through the string concatenation a null name
            // shows as "null".
            holder.setText(R.id.tv_desc, ""+recom.getName());
            // Recommendations never show the play icon, whereas the song rows show it whenever a
            // YouTube id exists.
            holder.getView(R.id.iv_item_play).setVisibility(View.GONE);
            ImageView ivItem = (ImageView) holder.getView(R.id.iv_item);
            GlideUtil.setImage(context, ivItem, recom.getCover());
        }

        holder.setOnclickListener(R.id.new_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // For a null item the handler is still attached and passes null as the item.
                    listener.onItemClick(position, recom, v);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<NewHomeBean.DataBean.RecommandInfoBean> listener) {
        this.listener = listener;
    }
}
