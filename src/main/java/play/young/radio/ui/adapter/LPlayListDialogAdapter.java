/*
 * Lists local playlists in a dialog row layout showing the title and song count, with no menu. A
 * tap on the row root hands the bind-time position and item to the listener set by setListener.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import play.young.radio.R;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.LocalPlayList;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.UiUtils;

/**
 * local
 */
public class LPlayListDialogAdapter extends BaseAdapter<LocalPlayList> {

    /**
     * While it is null, row taps are ignored.
     */
    OnItemClickListener<LocalPlayList> listener;

    public LPlayListDialogAdapter(Context context, List<LocalPlayList> datas) {
        super(context, R.layout.item_playlist2, datas);


    }


    @Override
    public void convert(ViewHolder holder, final LocalPlayList localPlayList, final int position) {
        // The name becomes text through the empty-string prefix, so a null name would show as
        // "null".
        holder.setText(R.id.title, "" + localPlayList.getName());

        if (localPlayList != null) {
            List<LocalMusic> musics = localPlayList.getLocalMusics();
            // The count is the size of the playlist's music list, or 0 when that list is null; for
            // example, five songs format song_size with "5".
            String size = UiUtils.getString(R.string.song_size, "" + (musics == null ? 0 : musics.size()));
            holder.setText(R.id.song_size, size);
        }
        holder.setOnclickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, localPlayList, v);
                }
            }
        });

    }

    public void setListener(OnItemClickListener<LocalPlayList> listener) {
        this.listener = listener;
    }

}
