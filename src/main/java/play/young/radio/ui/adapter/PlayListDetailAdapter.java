/*
 * Binds playlist search-result items to recycler rows that show a cover, a title and a
 * description, and forwards row taps to an optional listener. For the cover, convert tries the
 * medium thumbnail first, then the default one, and shows the song_default placeholder when
 * neither exists or any link in the snippet chain is null.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.SearchPlayListItems;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.D;
import play.young.radio.util.GlideUtil;

public class PlayListDetailAdapter extends BaseAdapter<SearchPlayListItems.ItemsBean> {
    private Context context;
    /**
     * Optional; taps are ignored until setOnItemClickListener supplies a listener.
     */
    private OnItemClickListener<SearchPlayListItems.ItemsBean> listener;

    public PlayListDetailAdapter(Context context, List<SearchPlayListItems.ItemsBean> datas) {
        super(context, R.layout.item_playlist_detail, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final SearchPlayListItems.ItemsBean itemsBean, final int position) {
        ImageView ivCovers = (ImageView) holder.getView(R.id.iv_item_cover);
        // Each link of the snippet, thumbnails and medium chain is null-checked before use, so an
        // incomplete item falls through to the next branch instead of throwing.
        if (itemsBean != null
            && itemsBean.getSnippet() != null
            && itemsBean.getSnippet().getThumbnails() != null
            && itemsBean.getSnippet().getThumbnails().getMedium() != null) {
            // The URL is stored under imageloader_uri and read straight back, so pathTag is the
            // URL just written; for a non-null URL the GlideUtil branch runs.
            ivCovers.setTag(R.id.imageloader_uri, itemsBean.getSnippet().getThumbnails().getMedium().getUrl());
            String pathTag = (String) ivCovers.getTag(R.id.imageloader_uri);
            if (!itemsBean.getSnippet().getThumbnails().getMedium().getUrl().equals(pathTag)) {
                ivCovers.setImageResource(R.mipmap.song_default);
            } else {
                D.log("=======" + position + "==" + itemsBean.getSnippet().getThumbnails().getMedium().getUrl());
                GlideUtil.setImage(context, ivCovers, itemsBean.getSnippet().getThumbnails().getMedium().getUrl());
            }
        } else if (itemsBean != null
            && itemsBean.getSnippet() != null
            && itemsBean.getSnippet().getThumbnails() != null
            && itemsBean.getSnippet().getThumbnails().getDefaultX() != null) {
            // Same tag-then-load steps as above, using the default-size thumbnail.
            ivCovers.setTag(R.id.imageloader_uri, itemsBean.getSnippet().getThumbnails().getDefaultX().getUrl());
            String pathTag = (String) ivCovers.getTag(R.id.imageloader_uri);
            if (!itemsBean.getSnippet().getThumbnails().getDefaultX().getUrl().equals(pathTag)) {
                ivCovers.setImageResource(R.mipmap.song_default);
            } else {
                D.log("=======" + position + "==" + itemsBean.getSnippet().getThumbnails().getDefaultX().getUrl());
                GlideUtil.setImage(context, ivCovers, itemsBean.getSnippet().getThumbnails().getDefaultX().getUrl());
            }
        } else {
            // With no usable thumbnail, set the placeholder so a recycled view doesn't keep the
            // previous row's cover.
            ivCovers.setImageResource(R.mipmap.song_default);
        }
        // Title and description are hidden rather than blanked when they are null or empty, so the
        // row closes up around them.
        if (itemsBean != null
            && itemsBean.getSnippet() != null
            && !TextUtils.isEmpty(itemsBean.getSnippet().getTitle())) {
            holder.setText(R.id.tv_title_item, "" + itemsBean.getSnippet().getTitle());
            holder.getView(R.id.tv_title_item).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_title_item).setVisibility(View.GONE);
        }
        if (itemsBean != null
            && itemsBean.getSnippet() != null
            && !TextUtils.isEmpty(itemsBean.getSnippet().getDescription())) {
            holder.getView(R.id.tv_desc_item).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_desc_item, "" + itemsBean.getSnippet().getDescription());
        } else {
            holder.getView(R.id.tv_desc_item).setVisibility(View.GONE);
        }

        // The position and item are captured at each bind, so a tap reports the row as it was last
        // bound.
        holder.setOnclickListener(R.id.ll_root_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, itemsBean, v);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<SearchPlayListItems.ItemsBean> listener) {
        this.listener = listener;
    }
}
