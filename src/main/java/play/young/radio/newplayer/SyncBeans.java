/*
 * Converts app song beans into the player's queue model. initPlayList maps a PlayList's songs to
 * StreamInfoItem entries, with watch and thumbnail URLs built from each song's YouTube id. It
 * wraps them in an ExternalPlayQueue that starts at playingIndex. Two further helpers map
 * home-screen song beans to SongList.
 */
package play.young.radio.newplayer;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import play.young.radio.data.bean.NewHomeBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SongList;
import play.young.radio.newplayer.playlist.ExternalPlayQueue;
import play.young.radio.newplayer.playlist.PlayQueue;

public class SyncBeans {

    public static PlayQueue initPlayList(PlayList playList){

        // Placeholder PlaylistInfo with empty URLs and service id 0; these three fields are read
        // only to feed the queue constructor.
        PlaylistInfo currentInfo = new PlaylistInfo();
        currentInfo.url = "";
        currentInfo.next_streams_url = "";
        currentInfo.service_id = 0;

        // Requires a non-null playList, because playingIndex is read directly here.
        final PlayQueue playQueue = new ExternalPlayQueue(
                currentInfo.service_id, currentInfo.url, currentInfo.next_streams_url,
                getItemsList(playList), playList.playingIndex);

        return playQueue;
    }

    private static List<InfoItem> getItemsList(PlayList playList){
        // Stays null when playList or its songs are null, so the queue then receives null rather
        // than an empty list.
        List<InfoItem> info = null;
        if(playList != null && playList.songs != null){
            info = new ArrayList<>();
            for (int i = 0; i <playList.songs.size() ; i++) {
                InfoItem infoItem = new StreamInfoItem();
                SongList song = playList.songs.get(i);
                // Appending an empty string turns a null song_name into the text "null" instead of
                // leaving the field null.
                infoItem.name = song.song_name+"";
                infoItem.service_id = 0;
                infoItem.url = ConstantsNewPlayer.BASE_YTB_URL + song.getYoutube_id();
                // The thumbnail is built from the same id as the watch URL, so both point at one
                // video.
                infoItem.thumbnail_url = "https://i.ytimg.com/vi/" + song.getYoutube_id() + "/hqdefault.jpg";
                info.add(infoItem);
            }
        }
        return info;
    }





    /** NewHomeBean.DataBean.ToptrackSongsBean 转换为 SongList */
    public static SongList topTrackBeanToSongList(NewHomeBean.DataBean.ToptrackSongsBean bean) {
        // Null input yields null. Otherwise only the name and YouTube id are copied, the three
        // middle fields are empty, and null values become "null" through concatenation.
        if (bean == null) {
            return null;
        }
        return new SongList(bean.getName() + "", "", "", "", bean.getYoutube_id() + "");
    }
    /** NewHomeBean.DataBean.NewreleaseSongsBean 转换为 SongList */
    public static SongList newReleaseBeanToSongList(NewHomeBean.DataBean.NewreleaseSongsBean bean) {
        // Same mapping as for top tracks: null in gives null out, and only the name and id are
        // kept.
        if (bean == null) {
            return null;
        }
        return new SongList(bean.getName() + "", "", "", "", bean.getYoutube_id() + "");
    }


}
