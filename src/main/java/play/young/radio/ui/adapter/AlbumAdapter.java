/*
 * A list adapter for the songs of one playlist, drawn with a header that shows the playlist's
 * cover and description. setAlbum fills the header and replaces the rows. convert draws each row
 * with a 1-based number and shows or hides the download icon from two stored preferences. It also
 * swaps the menu for a checkbox when edit mode is on. Checkbox state lives in isCheckMap, keyed by
 * data index, and the picked songs live in checkedResources. Both are changed by the checkbox
 * listener and by setCheckAlls, and getCheckedResources returns that same list to the caller.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.bean.RecommendListData;
import play.young.radio.data.bean.SongList;
import play.young.radio.util.D;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;

public class AlbumAdapter extends BaseMultiItemQuickAdapter<SongList, BaseViewHolder> {
    public static final int type_normal = 0;
    public static final int type_hits = 1;
    public static final int type_hot = 2;
    public static final int type_banner = 3;
    private boolean isEditAll = false;
    private boolean isCheckAll;
    /**
     * Keys are data indices (adapter position minus header rows), not adapter positions, so header
     * rows never shift which song a saved check belongs to.
     */
    Map<Integer,Boolean> isCheckMap = new HashMap<>();
    private List<SongList> checkedResources = new ArrayList<>();

    public AlbumAdapter(List<SongList> data) {
        super(data);
        addItemType(type_normal, R.layout.item_album);
    }
    public void setEditAll(boolean isEditAll){
        this.isEditAll = isEditAll;
        notifyDataSetChanged();
    }
    public void setCheckAll(boolean isCheckAll) {
        this.isCheckAll = isCheckAll;
        notifyDataSetChanged();
    }

    /**
     * Expects a header layout already added that contains recommend_img and play_name. A null
     * context returns before anything is changed.
     */
    public void setAlbum(Context context,RecommendListData data, int type) {
        if (context == null) return;
        View header = getHeaderLayout();
        ImageView cover = (ImageView) header.findViewById(R.id.recommend_img);
        TextView des = (TextView) header.findViewById(R.id.play_name);
        des.setText(data.getData().getPlaylist_desc());
        // Normal and banner playlists load their cover from the returned URL, while hits and hot
        // playlists use fixed drawables. Any other type leaves the cover as it was.
        switch (type) {
            case type_normal:
            case type_banner:
                GlideUtil.setImage(context, cover, data.getData().getPlaylist_cover());
                break;
            case type_hits:
                GlideUtil.setImage(context, cover, R.drawable.cover_hits);
                break;
            case type_hot:
                GlideUtil.setImage(context, cover, R.drawable.cover_hot);
                break;
        }
        // The new song list replaces the old rows, but isCheckMap and checkedResources are not
        // touched here.
        setData(data.getData().getSongs_info());
    }


    @Override
    protected void convert(BaseViewHolder helper, final SongList item) {
        // The displayed number counts from 1 within the songs. With one header, the first song
        // sits at adapter position 1, so 1 + 1 - 1 shows "1".
        int layoutPosition = helper.getAdapterPosition() + 1;
        layoutPosition = layoutPosition-getHeaderLayoutCount();
        helper.setText(R.id.item_number, layoutPosition + "");
        helper.setText(R.id.item_title, item.getSong_name());
        helper.setText(R.id.album_name, item.getAlbum_name().trim().toString()+" "+item.getArtist_name());
        // Edit mode shows the checkbox in place of the row menu, and the next two lines keep them
        // mutually exclusive.
        helper.getView(R.id.item_menu).setVisibility(isEditAll?View.GONE:View.VISIBLE);
        helper.getView(R.id.cb_edit).setVisibility(isEditAll?View.VISIBLE:View.GONE);

        boolean downOpen  = SharedPreferencesUtil.getBoolean(App.getInstance(), "DOWNLOAD_MODE", false);//下载模式

        // The download icon is shown when either the download-mode flag or the priority switch is
        // on, and hidden only when both are off.
        boolean isInterception = false;
        if (downOpen) {
            isInterception = true;
        }
        boolean isPriority = (Boolean)SPUtil.getData(mContext, "PRIORITY_SWITCH_STATUS", false);
        if (isPriority){
            isInterception = true;
        }

        helper.getView(R.id.iv_down).setVisibility(isInterception ? View.VISIBLE : View.GONE);

        final CheckBox cb_edit = (CheckBox) helper.getView(R.id.cb_edit);
        // The tag carries this row's data index into the shared listener, because recycled views
        // get a new tag on each bind.
        cb_edit.setTag(helper.getLayoutPosition()-getHeaderLayoutCount());
        // The listener is replaced before setChecked runs below. A recycled checkbox whose state
        // changes then updates the map and list for this row's item, not for the item it showed
        // before.
        cb_edit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                int radiaoId = Integer.parseInt(buttonView.getTag().toString());
                if (b){
                    D.log("radiaoId==>"+radiaoId);
                    isCheckMap.put(radiaoId,b);
                    // The contains check keeps a song from being added twice when the same box
                    // fires checked again.
                    if (!checkedResources.contains(item)) {checkedResources.add(item);}
                }
                else {
                    isCheckMap.remove(radiaoId);
                    if (checkedResources.contains(item)) {
                        checkedResources.remove(item);
                    }
                }
            }
        });

        helper.addOnClickListener(R.id.iv_more_icon);
        helper.addOnClickListener(R.id.iv_down);
        helper.addOnClickListener(R.id.cb_edit);

        // Rows with no map entry are forced unchecked, so a recycled box never keeps the tick of
        // the row it showed before.
        if(isCheckMap != null && isCheckMap.containsKey(helper.getLayoutPosition()-getHeaderLayoutCount())){
            cb_edit.setChecked(isCheckMap.get(helper.getLayoutPosition() - getHeaderLayoutCount()));
        }else{
            cb_edit.setChecked(false);
        }

    }
    public List<SongList> getCheckedResources() {
        return checkedResources;
    }
    /**
     * Select-all copies every song into checkedResources and marks indices 0 to size-1 true.
     * Deselect-all empties the list but writes explicit false entries, which convert applies the
     * same as no entry.
     */
    public void setCheckAlls(boolean isCheck) {
        if (isCheck){
            checkedResources.clear();
            checkedResources.addAll(getData());
            for (int i=0;i<getData().size();i++){
                isCheckMap.put(i, true);
            }
        }else{
            checkedResources.clear();
            for (int i=0;i<getData().size();i++){
                isCheckMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }
}
