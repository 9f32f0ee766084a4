/*
 * Shows the user's local playlists as item_playlist rows, each with its name, song count and
 * cover. Rows are recycled through convertView with a ViewHolder kept in the tag. The menu and red
 * favourite marker are hidden, since rows here are only picked.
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
import play.young.radio.data.bean.PlayList;
import play.young.radio.util.GlideUtil;

/**
 * The user's local playlists of the "add to" dialog, in item_playlist rows: name, song count and
 * cover. getItem returns the playlist, which the dialog's click handler casts.
 */
public class AddToAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount treats a null list as empty; getItem and getView expect a valid index.
     */
    private List<PlayList> datas;

    public AddToAdapter(Context context, List<PlayList> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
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
        // Reuses WPlayListAdapter's holder, so both adapters fill the same row layout.
        WPlayListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_playlist, viewGroup, false);
            holder = new WPlayListAdapter.ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.size = (TextView) convertView.findViewById(R.id.song_size);
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.img_cover);
            // Done only when a row is first inflated, because a recycled row keeps those views
            // hidden.
            convertView.findViewById(R.id.img_menu).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_red_fav).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag, so no lookup is needed.
            holder = (WPlayListAdapter.ViewHolder) convertView.getTag();
        }
        PlayList playList = datas.get(position);
        holder.title.setText(playList.name);
        // The count comes from the size of the local song list; for example, 12 songs fill
        // song_size with "12".
        holder.size.setText(context.getString(R.string.song_size, "" + playList.songs.size()));
        GlideUtil.setImagePlaylist(context, holder.iv_cover, playList.cover);
        return convertView;
    }
}
