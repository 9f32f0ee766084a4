/*
 * Binds new-release songs into the small home-card layout and forwards taps to one listener. The
 * base adapter calls convert for each row. It fills the song name and artist texts, and shows the
 * cover and play icon only when the song has a YouTube id. If the download-mode preference or the
 * priority-switch flag is on, the play icon's image becomes the download icon. Taps on the row
 * root and on the play icon both reach the same listener with the row's position and item, so the
 * listener can only tell them apart by the view it receives.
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
 * new releases
 */
public class HomeNewReleaseAdapter extends BaseAdapter<NewHomeBean.DataBean.NewreleaseSongsBean> {

    /**
     * Set through setOnItemClickListener; while it is null, taps on the row and on the play icon
     * do nothing.
     */
    private OnItemClickListener<NewHomeBean.DataBean.NewreleaseSongsBean> listener;

    public HomeNewReleaseAdapter(Context context, List<NewHomeBean.DataBean.NewreleaseSongsBean> datas) {
        super(context, R.layout.item_home_small_items, datas);

    }


    @Override
    public void convert(ViewHolder holder, final NewHomeBean.DataBean.NewreleaseSongsBean releases, final int position) {
        // For a null item no view is touched here, but both click handlers below are still
        // attached and would pass null as the item.
        if (releases != null) {
            if (!TextUtils.isEmpty(releases.getName())) {
                // An empty or null name falls to the else branch, so the text view gets a blank
                // string and never the word "null".
                holder.setText(R.id.tv_desc, "" + releases.getName());
            } else {
                holder.setText(R.id.tv_desc, "");
            }
            if (!TextUtils.isEmpty(releases.getArtist_name())) {
                holder.setText(R.id.tv_desc2, "" + releases.getArtist_name());
            } else {
                holder.setText(R.id.tv_desc2, "");
            }
            ImageView ivItem = (ImageView) holder.getView(R.id.iv_item);
            // Without a YouTube id, both the cover and the play icon are set to GONE, so they take
            // no space in the card and no image is loaded.
            if (!TextUtils.isEmpty(releases.getYoutube_id())) {
                ivItem.setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_item_play).setVisibility(View.VISIBLE);
                GlideUtil.setImage(context, ivItem, releases.getCover());
                // Either flag is enough. The two flags come from two different preference helpers,
                // and both default to false when unset.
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
                    // The position was captured when the row was bound and is not read again at
                    // click time.
                    listener.onItemClick(position, releases, v);
                }
            }
        });
        holder.setOnclickListener(R.id.iv_item_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, releases, v);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<NewHomeBean.DataBean.NewreleaseSongsBean> listener) {
        this.listener = listener;
    }
}
