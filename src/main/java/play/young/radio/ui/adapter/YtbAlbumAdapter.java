/*
 * Binds YouTube playlist items into item_ytb_album rows through the recycler BaseAdapter's convert
 * callback. Each row shows a 1-based number, a title and a thumbnail, plus either the download and
 * more icons or an edit checkbox. Outside edit mode, taps go to the listener given to
 * setOnItemClickListener; setEditAll switches modes and redraws. Check state is held in two stores
 * that the checkbox listener keeps in step: isCheckMap, by position, which restores the box when a
 * row is rebound, and checkedResources, the checked beans that callers read. setCheckAlls rewrites
 * both stores at once.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import play.young.radio.R;
import play.young.radio.data.bean.SearchPlayListItems;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;

/**
 * Songs of a YouTube playlist. A tap on the row, the download icon or the more icon reaches the
 * listener with the row's index and the tapped view. In edit mode each row has a checkbox, a tap
 * on the row toggles it, and the checked songs are kept in getCheckedResources. Check state is
 * keyed by data index.
 */
public class YtbAlbumAdapter extends BaseAdapter<SearchPlayListItems.ItemsBean> {
    private OnItemClickListener<SearchPlayListItems.ItemsBean> listener;
    /**
     * In edit mode the download and more icons are hidden and the checkbox is shown. Switching the
     * mode does not change which items are checked.
     */
    private boolean isEditAll;
    /**
     * Holds only checked positions. Unchecking removes the key instead of storing false, so a
     * missing key reads as unchecked.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    /**
     * Items are added in the order they are checked. Unchecking removes the item by equality.
     */
    private List<SearchPlayListItems.ItemsBean> checkedResources = new ArrayList<>();

    public YtbAlbumAdapter(Context context, List<SearchPlayListItems.ItemsBean> datas) {
        super(context, R.layout.item_ytb_album, datas);
    }

    @Override
    public void convert(ViewHolder holder, final SearchPlayListItems.ItemsBean item, final int position) {
        SearchPlayListItems.ItemsBean.SnippetBean snippet = item.getSnippet();
        // Position 0 is shown as "1".
        holder.setText(R.id.tv_ytb_album_number, "" + (position + 1));
        holder.setText(R.id.tv_ytb_album_title, snippet == null || snippet.getTitle() == null ? "" : snippet.getTitle());
        ImageView cover = holder.getView(R.id.iv_ytb_album_cover);
        String url = null;
        // The medium thumbnail is preferred and the default one is the fallback. With neither one,
        // or no snippet, url stays null and is passed to GlideUtil as null.
        if (snippet != null && snippet.getThumbnails() != null) {
            if (snippet.getThumbnails().getMedium() != null) {
                url = snippet.getThumbnails().getMedium().getUrl();
            } else if (snippet.getThumbnails().getDefaultX() != null) {
                url = snippet.getThumbnails().getDefaultX().getUrl();
            }
        }
        GlideUtil.setImage(context, cover, url);

        // The download icon shows when download mode or the priority switch is on.
        boolean downOpen = SharedPreferencesUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        boolean isPriority = (Boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
        holder.getView(R.id.iv_down).setVisibility(!isEditAll && (downOpen || isPriority) ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_more_icon).setVisibility(isEditAll ? View.GONE : View.VISIBLE);

        final CheckBox checkBox = holder.getView(R.id.cb_edit);
        checkBox.setVisibility(isEditAll ? View.VISIBLE : View.GONE);
        // Set before setChecked below, so restoring the state goes to this row's item.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheckMap.put(position, true);
                    // Rebinding a checked row into a recycled box that was unchecked fires this
                    // listener again. The contains check keeps the item from being listed twice.
                    if (!checkedResources.contains(item)) {
                        checkedResources.add(item);
                    }
                } else {
                    isCheckMap.remove(position);
                    checkedResources.remove(item);
                }
            }
        });
        Boolean checked = isCheckMap.get(position);
        checkBox.setChecked(checked != null && checked);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, a tap on the row body flips the checkbox, and the listener above
                // then updates both stores. Any other tap goes to the listener with the position,
                // the item and the tapped view, so the caller tells the row, download and more
                // taps apart by the view's id.
                if (isEditAll && v.getId() == R.id.rl_roots) {
                    checkBox.setChecked(!checkBox.isChecked());
                } else if (listener != null) {
                    listener.onItemClick(position, item, v);
                }
            }
        };
        holder.setOnclickListener(R.id.rl_roots, click)
                .setOnclickListener(R.id.iv_down, click)
                .setOnclickListener(R.id.iv_more_icon, click);
    }

    public void setOnItemClickListener(OnItemClickListener<SearchPlayListItems.ItemsBean> listener) {
        this.listener = listener;
    }

    public void setEditAll(boolean isEditAll) {
        this.isEditAll = isEditAll;
        notifyDataSetChanged();
    }

    public List<SearchPlayListItems.ItemsBean> getCheckedResources() {
        return checkedResources;
    }

    /**
     * Both stores are emptied first. For true, they are filled with every item and every position
     * from 0 to size minus 1; for example, three items give map keys 0, 1 and 2 and a list of all
     * three. notifyDataSetChanged then makes each visible checkbox match.
     */
    public void setCheckAlls(boolean isCheck) {
        checkedResources.clear();
        isCheckMap.clear();
        if (isCheck) {
            checkedResources.addAll(datas);
            for (int i = 0; i < datas.size(); i++) {
                isCheckMap.put(i, true);
            }
        }
        notifyDataSetChanged();
    }
}
