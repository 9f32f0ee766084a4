package play.young.radio.ui.adapter;

import android.content.Context;

import java.util.List;

import play.young.radio.data.bean.FavYtbChannel;

/**
 * Saved YouTube channels, listed as YtbPlayListAdapter lists playlists: the red dot is keyed by the
 * channel's uploads playlist.
 */
public class YtbChannelMeAdapter extends YtbPlayListAdapter {

    public YtbChannelMeAdapter(Context context, List<FavYtbChannel> datas) {
        super(context, datas);
    }
}
