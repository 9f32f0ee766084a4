/*
 * Shows saved YouTube playlists or channels (any FavYtbItem) as rows of a ListView. getView reuses
 * rows through a holder stored in the view's tag, fills the title and cover, and starts a red-dot
 * lookup through AppRepository that runs in the background. Each lookup tags the dot view with the
 * playlist id it was started for. The answer is applied only if the view still carries that id
 * when it arrives.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.FavYtbItem;
import play.young.radio.data.bean.RedPointBean;
import play.young.radio.util.GlideUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saved YouTube playlists (or channels, YtbChannelMeAdapter) in a ListView, in item_playlist rows: title, cover and a red dot while the
 * item has news. getItem returns the bean, which the list's click handler reads.
 */
public class YtbPlayListAdapter extends BaseAdapter {
    private Context context;
    private List<? extends FavYtbItem> datas;

    public YtbPlayListAdapter(Context context, List<? extends FavYtbItem> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Reuses WPlayListAdapter's holder type. The song count and menu icon it holds are hidden
        // once, at inflation, because these rows never show them.
        WPlayListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_playlist, viewGroup, false);
            holder = new WPlayListAdapter.ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.size = (TextView) convertView.findViewById(R.id.song_size);
            holder.menu = (ImageView) convertView.findViewById(R.id.img_menu);
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.img_cover);
            holder.tv_red_fav = (TextView) convertView.findViewById(R.id.tv_red_fav);
            holder.size.setVisibility(View.GONE);
            holder.menu.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (WPlayListAdapter.ViewHolder) convertView.getTag();
        }
        FavYtbItem bean = datas.get(position);
        holder.title.setText(bean.getTitle());
        GlideUtil.setImagePlaylist(context, holder.iv_cover, bean.getUrl());
        // A lookup starts on every bind, including binds of recycled rows, so the dot always
        // reflects the playlist now in the row.
        refreshRedPoint("" + bean.getPlaylistId(), holder.tv_red_fav);
        return convertView;
    }

    /**
     * The dot is keyed by playlist id, as the click handler clears it.
     */
    private void refreshRedPoint(String playlistId, final TextView tvPoint) {
        RedPointBean bean = new RedPointBean();
        bean.setPlaylistId(playlistId);
        bean.setPointName(playlistId);
        bean.setNet(true);
        // The id is stored as a tag under the tv_red_fav key and the dot is hidden before the
        // query starts. This way a recycled view never keeps the previous row's dot while the new
        // answer is pending.
        final String boundId = playlistId;
        tvPoint.setTag(R.id.tv_red_fav, boundId);
        tvPoint.setVisibility(View.GONE);
        // The query runs on the io scheduler and delivers its result on the main thread, where
        // views may be changed. Errors are ignored, so the dot stays hidden when the lookup fails.
        AppRepository.getInstance().selectRedPoint(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean hasPoint) {
                // If the view was rebound to another playlist while the query ran, its tag no
                // longer matches. The late result is then dropped instead of setting the other
                // row's dot.
                if (!boundId.equals(tvPoint.getTag(R.id.tv_red_fav))) {
                    return;
                }
                tvPoint.setVisibility(hasPoint ? View.VISIBLE : View.GONE);
            }
        });
    }
}
