/*
 * Converts search-playlist item beans into SongList objects, one at a time or a whole list. Only
 * the title and the video id are copied; SongList gets empty strings for its other three
 * constructor fields, and a missing title or id becomes an empty string.
 */
package play.young.radio.util;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.data.bean.SearchPlayListItems;
import play.young.radio.data.bean.SongList;

public class TransferUtils {

    /**
     * Returns null when bean or its snippet is null. Content details are read only inside the
     * snippet check, so an item that has a video id but no snippet still yields null.
     */
    public static SongList ytbSongToSongList(SearchPlayListItems.ItemsBean bean) {
        SongList songList = null;
        if (bean != null) {
            String title = "";
            String ytbvideoId = "";
            if (bean.getSnippet() != null) {
                if (bean.getSnippet().getTitle() != null) {
                    title = bean.getSnippet().getTitle();
                }
                if (bean.getContentDetails() != null && bean.getContentDetails().getVideoId() != null) {
                    ytbvideoId = bean.getContentDetails().getVideoId();
                }
                songList = new SongList(title, "", "", "", ytbvideoId);
            }
        }
        return songList;
    }

    /**
     * A null input gives null and an empty list gives an empty list. A null element maps to a null
     * entry, so the result keeps the same size and order as the input.
     */
    public static List<SongList> ytbSongListToLSongList(List<SearchPlayListItems.ItemsBean> ytbSongList) {
        List<SongList> songs = null;
        if (ytbSongList != null) {
            songs = new ArrayList<SongList>();
            for (int i = 0; i < ytbSongList.size(); i++) {
                songs.add(ytbSongToSongList(ytbSongList.get(i)));
            }
        }
        return songs;
    }

}
