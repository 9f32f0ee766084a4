/*
 * Binds recently played songs into the same small home-card layout as the other home rows. If a
 * song has a YouTube id, the row shows the play icon and loads a thumbnail whose URL ShareUtils
 * builds from that id, and the more icon is hidden. Otherwise the thumbnail is made INVISIBLE and
 * the more icon appears in place of the play icon. Only the row root forwards taps, passing the
 * position and item captured at bind time.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.SongList;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.ShareUtils;

/**
 * recent songs
 */
public class HomeRecentAdapter extends BaseAdapter<SongList> {

    private OnItemClickListener<SongList> listener;

    public HomeRecentAdapter(Context context, List<SongList> datas) {
        super(context, R.layout.item_home_small_items, datas);

    }


    @Override
    public void convert(ViewHolder holder, final SongList songList, final int position) {
        if (songList != null) {
            // Reads the song_name field directly. Concatenating with an empty string turns it into
            // text, so a null name would show as the word "null".
            holder.setText(R.id.tv_desc, "" + songList.song_name);
            ImageView ivItem = (ImageView) holder.getView(R.id.iv_item);
            if (!TextUtils.isEmpty(songList.getYoutube_id())) {
                ivItem.setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_item_play).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_more).setVisibility(View.GONE);
                // The cover here comes from the YouTube id through ShareUtils, not from a cover
                // field on the item.
                GlideUtil.setImage(context, ivItem, ShareUtils.getUrlByYtbId(songList.getYoutube_id()));
            }else {
                // INVISIBLE, unlike the GONE used for the play icon, keeps the thumbnail's space
                // in the layout.
                ivItem.setVisibility(View.INVISIBLE);
                holder.getView(R.id.iv_item_play).setVisibility(View.GONE);
                ImageView ivItemmore = (ImageView) holder.getView(R.id.iv_more);
                ivItemmore.setVisibility(View.VISIBLE);
                ivItemmore.setImageResource(R.drawable.icon_home_more);
            }
        }

        holder.setOnclickListener(R.id.new_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With no listener set, the tap is ignored.
                    listener.onItemClick(position, songList, v);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<SongList> listener) {
        this.listener = listener;
    }


}
