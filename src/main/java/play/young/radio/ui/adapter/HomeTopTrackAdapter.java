/*
 * Binds top-track songs into the small home-card layout, the same way the new-release rows are
 * bound. Each bind sets the track name and artist text, blanking them when empty. The cover and
 * play icon are shown only when the track has a YouTube id. When download mode or the priority
 * switch is on, the play icon is swapped for the download icon. Both the row root and the play
 * icon send the bind-time position and item to the single listener. The listener tells the two
 * taps apart only by the view passed to it.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.NewHomeBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;

/**
 * toptrack songs
 */
public class HomeTopTrackAdapter extends BaseAdapter<NewHomeBean.DataBean.ToptrackSongsBean> {

    /**
     * Assigned by setOnItemClickListener; a null listener turns both tap targets into no-ops.
     */
    private OnItemClickListener<NewHomeBean.DataBean.ToptrackSongsBean> listener;

    public HomeTopTrackAdapter(Context context, List<NewHomeBean.DataBean.ToptrackSongsBean> datas) {
        super(context, R.layout.item_home_small_items, datas);

    }


    @Override
    public void convert(ViewHolder holder, final NewHomeBean.DataBean.ToptrackSongsBean tracks, final int position) {
        // A null track skips all view updates, but the two click handlers are still set and would
        // deliver null as the item.
        if (tracks != null) {
            if (!TextUtils.isEmpty(tracks.getName())) {
                holder.setText(R.id.tv_desc, "" + tracks.getName());
            } else {
                holder.setText(R.id.tv_desc, "");
            }
            // As with the name, an empty artist clears the second text view instead of leaving an
            // earlier row's text.
            if (!TextUtils.isEmpty(tracks.getArtist_name())) {
                holder.setText(R.id.tv_desc2, "" + tracks.getArtist_name());
            } else {
                holder.setText(R.id.tv_desc2, "");
            }
            ImageView ivItem = (ImageView) holder.getView(R.id.iv_item);
            // A missing YouTube id hides the cover and play icon with GONE and skips the image
            // load.
            if (!TextUtils.isEmpty(tracks.getYoutube_id())) {
                ivItem.setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_item_play).setVisibility(View.VISIBLE);
                GlideUtil.setImage(context, ivItem, tracks.getCover());
                // The download mode flag and the priority switch flag are read through two
                // separate preference helpers, each defaulting to false; one true value is enough.
                if (SharedPreferencesUtil.getBoolean(context, "DOWNLOAD_MODE", false)||(boolean)SPUtil.getData(context,"PRIORITY_SWITCH_STATUS",false)) {
                    ((ImageView)holder.getView(R.id.iv_item_play)).setImageResource(R.drawable.icon_new_home_adapter_download);
                }
            } else {
                ivItem.setVisibility(View.GONE);
                holder.getView(R.id.iv_item_play).setVisibility(View.GONE);
            }
        }

        holder.setOnclickListener(R.id.new_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, tracks, v);
                }
            }
        });
        holder.setOnclickListener(R.id.iv_item_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both handlers report the position captured when the row was bound.
                    listener.onItemClick(position, tracks, v);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<NewHomeBean.DataBean.ToptrackSongsBean> listener) {
        this.listener = listener;
    }
}
