/*
 * Binds recommended playlists into item_recomment rows showing the name, tag, play count and
 * cover. A tap on the tag logs an event and opens that tag's detail screen directly. A tap
 * anywhere else on the row goes to the optional OnItemClickListener.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.RecomdBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

public class RecommendAdapter extends BaseAdapter<RecomdBean.RecommendPlaylistBean> {
    private OnItemClickListener<RecomdBean.RecommendPlaylistBean> listener;

    public RecommendAdapter(Context context, List<RecomdBean.RecommendPlaylistBean> datas) {
        // Passes the row layout and the list to BaseAdapter, which inflates the rows and calls
        // convert.
        super(context, R.layout.item_recomment, datas);
    }


    @Override
    public void convert(ViewHolder holder, final RecomdBean.RecommendPlaylistBean item, final int position) {
        // setText returns the holder so the calls chain, and the item is used without a null
        // check.
        holder.setText(R.id.home_title, item.getName())
                .setText(R.id.tv_tag, item.getTag())
                .setText(R.id.tv_play_count, item.getPlay_cnts());
        ImageView img = holder.getView(R.id.home_img);
        GlideUtil.setImage(context, img, item.getCover());

        holder.getView(R.id.tv_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tap before opening the detail screen, and both the tag text and the tag
                // id come from the same item.
                PointEvent.youngtunes_list_cl(1, 4, "" + item.getId());
                UIHelper.gotoTagDetail(context, item.getTag(), item.getTag_id());

            }
        });

        // The position is fixed at bind time, and the listener is read at click time, so it may be
        // set after binding.
        holder.setOnclickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, item, view);
                }
            }
        });

    }

    public void setListener(OnItemClickListener<RecomdBean.RecommendPlaylistBean> listener) {
        this.listener = listener;
    }


}
