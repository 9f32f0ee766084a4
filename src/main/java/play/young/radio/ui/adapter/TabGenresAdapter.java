/*
 * Binds genre entries into tiles showing the genre image and its name. A tap on the tile root goes
 * to an OnItemClickListener with the position given by the base adapter.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.TabGenresBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;

public class TabGenresAdapter extends BaseAdapter<TabGenresBean.DataBean> {
    /**
     * Package-private and null until setListener runs; clicks before then are ignored.
     */
    OnItemClickListener<TabGenresBean.DataBean> listener;

    public TabGenresAdapter(Context context, List<TabGenresBean.DataBean> datas) {
        super(context, R.layout.item_genres_data, datas);
    }

    @Override
    public void convert(ViewHolder holder, final TabGenresBean.DataBean dataBean, final int position) {
        // The same name goes into both the cover label and the title view.
        holder.setText(R.id.tv_cover, "" + dataBean.getName())
                .setText(R.id.home_title, "" + dataBean.getName());

        ImageView ivCover = (ImageView) holder.getView(R.id.home_img);
        GlideUtil.setImage(context,ivCover,"" + dataBean.getImg());
        // The handler is attached again on each bind, so the position and genre it reports belong
        // to the current row.
        holder.setOnclickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, dataBean, v);
                }
            }
        });

    }

    public void setListener(OnItemClickListener<TabGenresBean.DataBean> listener) {
        this.listener = listener;
    }
}
