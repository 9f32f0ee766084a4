/*
 * Binds genre playlist entries into the shared item layout, showing the name, an optional tag, the
 * play count and a cover image loaded through GlideUtil. A tap on the tag reports an event with
 * the playlist id and then opens the tag's detail page. A tap on the whole row is passed to the
 * listener set through setListener, along with the position and the item.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.GenresBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

public class GenresAdapter extends BaseAdapter<GenresBean.GenresPlaylistBean> {

    public GenresAdapter(Context context, List<GenresBean.GenresPlaylistBean> datas) {
        super(context, R.layout.item_recomment, datas);
    }

    /**
     * Stays null until setListener is called, and row taps are ignored until then.
     */
    private OnItemClickListener<GenresBean.GenresPlaylistBean> listener;

    @Override
    public void convert(ViewHolder holder, final GenresBean.GenresPlaylistBean item, final int position) {
        holder.setText(R.id.home_title, item.getName());
        // TextUtils.isEmpty treats null and "" alike, so playlists without a tag get no tag view;
        // the else branch is needed because recycled rows may still show an earlier tag.
        if (!TextUtils.isEmpty(item.getTag())) {
            holder.setText(R.id.tv_tag, item.getTag());
            holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
        } else
            holder.getView(R.id.tv_tag).setVisibility(View.GONE);
        // The "" + prefix turns the count into a String, so setText gets text rather than a
        // number.
        holder.setText(R.id.tv_play_count, "" + item.getPlay_cnts());
        ImageView img = ((ImageView) holder.getView(R.id.home_img));
        GlideUtil.setImage(context, img, item.getCover());
        // The tag id is passed as a String built from getTag_id().
        holder.getView(R.id.tv_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointEvent.youngtunes_list_cl(4, 4, item.getId() + "");
                UIHelper.gotoTagDetail(context, item.getTag(), item.getTag_id()+"");
            }
        });
        // position is the one captured at bind time, so the listener gets the row's position as of
        // that bind.
        holder.setOnclickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item, v);
                }
            }
        });


    }
   public void setListener(OnItemClickListener<GenresBean.GenresPlaylistBean> listener) {
        this.listener = listener;
    }
}
