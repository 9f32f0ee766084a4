/*
 * Shows playlist cards with a name, tag, play count and a cover loaded through GlideUtil. Tapping
 * the tag records an event and opens the detail screen for that tag. Tapping elsewhere on the card
 * root goes to the optional item listener with the position and playlist captured at bind time.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.MoodsBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

public class MoodsAdapter extends BaseAdapter<MoodsBean.MoodsPlaylistBean> {

    private OnItemClickListener<MoodsBean.MoodsPlaylistBean> listener;


    public MoodsAdapter(Context context, List<MoodsBean.MoodsPlaylistBean> datas) {
        super(context, R.layout.item_recomment, datas);
    }

    @Override
    public void convert(ViewHolder holder, final MoodsBean.MoodsPlaylistBean item, final int position) {

        // setText returns the holder, so the three labels are set in one chain; the play count is
        // joined to an empty string to pass it as text.
        holder.setText(R.id.home_title, item.getName())
                .setText(R.id.tv_tag, item.getTag())
                .setText(R.id.tv_play_count, "" + item.getPlay_cnts());
        ImageView img = holder.getView(R.id.home_img);
        GlideUtil.setImage(context, img, item.getCover());
        // The tag view handles its own tap, so a tag tap opens the tag screen instead of reaching
        // the item listener.
        holder.getView(R.id.tv_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointEvent.youngtunes_list_cl(2, 4, "" + item.getId());
                // Both the tag name and its id, turned into text, are handed to the tag detail
                // screen.
                UIHelper.gotoTagDetail(context, item.getTag(), "" + item.getTag_id());
            }
        });




        holder.setOnclickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item, v);
                }
            }
        });
    }


    public void setListener(OnItemClickListener<MoodsBean.MoodsPlaylistBean> listener) {
        this.listener = listener;
    }
}
