/*
 * Converts the app's song, playlist, favourite and local-file models into sync beans and JSON
 * strings, and converts local song models back and forth. Most list converters return null for a
 * null input, some also for an empty one, and otherwise map each element through a single-item
 * converter that returns null for a null element. The JSON string builders encode each bean
 * separately with Gson and put the resulting strings into an org.json JSONArray, so each array
 * element is an encoded string rather than a nested object. The local-file converters read track
 * duration with MediaMetadataRetriever and release it in a finally block through releaseRetriever.
 */
package play.young.radio.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import play.young.radio.data.bean.FavYtbChannel;
import play.young.radio.data.bean.FavYtbPlayList;
import play.young.radio.data.bean.LocalSong;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.PushAllBean;
import play.young.radio.data.bean.SearchPlayListItems;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.SyncPlayListBean;
import play.young.radio.data.bean.SyncSongListBean;
import play.young.radio.data.bean.SyncYtbListBean;
import play.young.radio.data.bean.TabVideoBean;
import play.young.radio.data.bean.VideoFavListBean;
import play.young.radio.data.dbtable.YtbFavVideo;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.Music;

public class SyncUtils {

    /**
     * A null list gives null and an empty list gives an empty list. A null element adds a null
     * entry, because songToSync2 returns null for it.
     */
    public static List<PushAllBean.FavSongPlBean> songListToSyncBean2(List<SongList> songList) {
        List<PushAllBean.FavSongPlBean> jsonBean = null;
        if (songList != null) {
            jsonBean = new ArrayList<>();
            for (int i = 0; i < songList.size(); i++) {
                jsonBean.add(songToSync2(songList.get(i)));
            }
        }
        return jsonBean;
    }

    public static PushAllBean.FavSongPlBean songToSync2(SongList songList) {
        PushAllBean.FavSongPlBean jsonBean = null;
        if (songList != null) {
            jsonBean = new PushAllBean.FavSongPlBean();
            // A missing YouTube id is sent as an empty string, so this field is never null in the
            // bean.
            jsonBean.setYoutube_id(songList.getYoutube_id() == null ? "" : songList.getYoutube_id());
            // Concatenating with "" turns the id into text, so an id of 42 is sent as "42".
            jsonBean.setS_id("" + songList.getId());
        }
        return jsonBean;
    }

    /**
     * Keeps only playlists whose albumId is empty and sends each one with playlist id "0" and its
     * name. A null or empty input gives null. If every playlist has an albumId, the result is an
     * empty list rather than null.
     */
    public static List<PushAllBean.OwnCreatePlBean> playListsToSyncPlayListBean2(List<PlayList> playLists) {
        List<PushAllBean.OwnCreatePlBean> strList = null;
        if (playLists != null && playLists.size() > 0) {
            strList = new ArrayList<>();
            for (int i = 0; i < playLists.size(); i++) {
                if (TextUtils.isEmpty(playLists.get(i).albumId)) {
                    PushAllBean.OwnCreatePlBean bean = new PushAllBean.OwnCreatePlBean();
                    if (!TextUtils.isEmpty(playLists.get(i).albumId)) {
                        bean.setPlaylist_id("" + playLists.get(i).albumId);
                    } else {
                        bean.setPlaylist_id("0");
                    }
                    // String concatenation writes a null name as the text "null" rather than
                    // leaving the field null.
                    bean.setPlaylist_name("" + playLists.get(i).name);
                    strList.add(bean);
                }
            }
        }
        return strList;
    }

    /**
     * Null YouTube ids and names become empty strings, and the length is always sent as "0" rather
     * than read from the song.
     */
    public static SyncSongListBean songToSync(SongList songList) {
        SyncSongListBean jsonBean = null;
        if (songList != null) {
            jsonBean = new SyncSongListBean();
            jsonBean.setYoutube_id(songList.getYoutube_id() == null ? "" : songList.getYoutube_id());
            jsonBean.setSong_name(songList.song_name == null ? "" : songList.song_name);
            jsonBean.setSong_length("0");
        }
        return jsonBean;
    }

    /**
     * Follows the same rules as songListToSyncBean2: null in gives null out, empty in gives an
     * empty list, and a null song gives a null entry.
     */
    public static List<SyncSongListBean> songListToSyncBean(List<SongList> songList) {
        List<SyncSongListBean> jsonBean = null;
        if (songList != null) {
            jsonBean = new ArrayList<>();
            for (int i = 0; i < songList.size(); i++) {
                jsonBean.add(songToSync(songList.get(i)));
            }
        }
        return jsonBean;
    }

    /**
     * The nested song list is null when playList.songs is null, because songListToSyncBean passes
     * null through.
     */
    public static SyncPlayListBean playListToSync(PlayList playList) {
        SyncPlayListBean jsonBean = null;
        if (playList != null) {
            jsonBean = new SyncPlayListBean();
            jsonBean.setName(playList.name == null ? "" : playList.name);
            jsonBean.setSongs(songListToSyncBean(playList.songs));
        }
        return jsonBean;

    }

    /**
     * Returns null when the playlist or its songs are null. Otherwise the result is a JSON array
     * text in which each element is one song bean encoded as a string, so readers must parse each
     * element a second time.
     */
    public static String songListToSyncSongListBean(PlayList playList) {
        String strSongList = null;
        if (playList != null && playList.songs != null) {
            List<SyncSongListBean> songLists = songListToSyncBean(playList.songs);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < songLists.size(); i++) {
                jsonArray.put(new Gson().toJson(songLists.get(i)));
            }
            strSongList = jsonArray.toString();
        }
        return strSongList;
    }

    /**
     * Returns null for a null or empty list. Each playlist's songs stay a real nested array inside
     * its encoded string, because Gson encodes the whole SyncPlayListBean at once.
     */
    public static String playListsToSyncPlayListBean(List<PlayList> playLists) {
        String strPlayList = null;
        if (playLists != null && playLists.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < playLists.size(); i++) {
                jsonArray.put(new Gson().toJson(playListToSync(playLists.get(i))));
            }
            strPlayList = jsonArray.toString();
        }
        return strPlayList;
    }


    /**
     * Returns null for a null or empty list. Otherwise it produces the same string-per-element
     * JSON array shape as the other builders, with link, cover and title per entry.
     */
    public static String ytbListToSyncYtbListBean(List<FavYtbPlayList> playList) {
        String strPlayList = null;
        if (playList != null && playList.size() > 0) {
            List<SyncYtbListBean> syncBeans = ytbListToSyncYtbList(playList);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < syncBeans.size(); i++) {
                jsonArray.put(new Gson().toJson(syncBeans.get(i)));
            }
            strPlayList = jsonArray.toString();
        }
        return strPlayList;
    }

    /**
     * Within this file it is called only by ytbListToSyncYtbListBean, after that method has
     * already rejected a null or empty list.
     */
    private static List<SyncYtbListBean> ytbListToSyncYtbList(List<FavYtbPlayList> playList) {
        List<SyncYtbListBean> jsonBean = null;
        if (playList != null) {
            jsonBean = new ArrayList<>();
            for (int i = 0; i < playList.size(); i++) {
                jsonBean.add(ytbToSync(playList.get(i)));
            }
        }
        return jsonBean;
    }

    public static SyncYtbListBean ytbToSync(FavYtbPlayList ytbPlayList) {
        SyncYtbListBean jsonBean = null;
        if (ytbPlayList != null) {
            jsonBean = new SyncYtbListBean();
            // Concatenating with "" writes a null id, url or title as the text "null".
            jsonBean.setYoutube_link("" + ytbPlayList.getPlaylistId());
            jsonBean.setCover("" + ytbPlayList.getUrl());
            jsonBean.setTitle("" + ytbPlayList.getTitle());
        }
        return jsonBean;
    }


    /**
     * Mirrors ytbListToSyncYtbListBean for channels, producing the same SyncYtbListBean shape, so
     * playlists and channels look alike in the encoded output.
     */
    public static String ytbChanToSyncYtbListBean(List<FavYtbChannel> playList) {
        String strPlayList = null;
        if (playList != null && playList.size() > 0) {
            List<SyncYtbListBean> syncBeans = ytbChanToSyncYtbList(playList);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < syncBeans.size(); i++) {
                jsonArray.put(new Gson().toJson(syncBeans.get(i)));
            }
            strPlayList = jsonArray.toString();
        }
        return strPlayList;
    }

    private static List<SyncYtbListBean> ytbChanToSyncYtbList(List<FavYtbChannel> playList) {
        List<SyncYtbListBean> jsonBean = null;
        if (playList != null) {
            jsonBean = new ArrayList<>();
            for (int i = 0; i < playList.size(); i++) {
                jsonBean.add(ytbChanToSync(playList.get(i)));
            }
        }
        return jsonBean;
    }

    public static SyncYtbListBean ytbChanToSync(FavYtbChannel ytbChan) {
        SyncYtbListBean jsonBean = null;
        if (ytbChan != null) {
            jsonBean = new SyncYtbListBean();
            // The channel's playlist id is what goes into the link field.
            jsonBean.setYoutube_link("" + ytbChan.getPlaylistId());
            jsonBean.setCover("" + ytbChan.getUrl());
            jsonBean.setTitle("" + ytbChan.getTitle());
        }
        return jsonBean;
    }


    /**
     * Records only each file's name and absolute path and reads no metadata. A null or empty list
     * gives null.
     */
    public static List<LocalSong> fileToLocalSong(List<File> songFileList) {
        List<LocalSong> songs = null;
        if (songFileList != null && songFileList.size() > 0) {
            songs = new ArrayList<>();
            for (int i = 0; i < songFileList.size(); i++) {
                LocalSong song = new LocalSong();
                song.setFileName(songFileList.get(i).getName());
                song.setAbsPath(songFileList.get(i).getAbsolutePath());
                songs.add(song);
            }
        }
        return songs;
    }


    /**
     * Returns null for a null or nonexistent file. Otherwise it records the modification time,
     * size in bytes, name, duration and path.
     */
    public static LocalMusic fileToLocalMusic(File songFileList) {
        LocalMusic localMusic = null;
        if (songFileList != null && songFileList.exists()) {
            localMusic = new LocalMusic();
            localMusic.setLastModify(songFileList.lastModified());
            localMusic.setFileSize(songFileList.length());
            localMusic.setName(songFileList.getName());
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(songFileList.getAbsolutePath());
                // METADATA_KEY_DURATION is returned as a millisecond string. Nothing is caught
                // here, so if setDataSource fails or the string is null or not numeric, the
                // exception leaves this method after the finally block runs, and setLocalPath is
                // never reached.
                String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                localMusic.setDuration(Long.valueOf(durationStr));
            } finally {
                releaseRetriever(mmr);
            }
            localMusic.setLocalPath(songFileList.getAbsolutePath());
        }
        return localMusic;
    }


    /**
     * Each Music gets its list index as songId and type 0, and the file name as title, artist and
     * album. A failure reading one file's duration propagates and abandons the whole list.
     */
    public static List<Music> fileToLocalSong2(List<File> songFileList) {
        List<Music> songs = null;
        if (songFileList != null && songFileList.size() > 0) {
            songs = new ArrayList<>();
            for (int i = 0; i < songFileList.size(); i++) {
                Music song = new Music();
                song.setSongId(i);
                song.setType(0);
                song.setTitle(songFileList.get(i).getName());
                song.setArtist(songFileList.get(i).getName());
                song.setAlbum(songFileList.get(i).getName());
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(songFileList.get(i).getAbsolutePath());
                    String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    song.setDuration(Long.valueOf(durationStr));
                } finally {
                    releaseRetriever(mmr);
                }
                song.setPath(songFileList.get(i).getAbsolutePath());
                song.setFileName(songFileList.get(i).getName());
                song.setFileSize(songFileList.get(i).length());
                songs.add(song);
            }
        }
        return songs;
    }

    /**
     * Unlike fileToLocalSong2, a failure reading one song's metadata is caught and printed, so
     * that song is still added without a duration set here. Song ids are reassigned from list
     * positions.
     */
    public static List<Music> localSong2Musics(List<LocalSong> songFileList) {
        List<Music> songs = null;
        if (songFileList != null && songFileList.size() > 0) {
            songs = new ArrayList<>();
            for (int i = 0; i < songFileList.size(); i++) {
                LogUtil.d("=dlj=", "===============sync=" + i + "==========");
                Music song = new Music();
                song.setSongId(i);
                song.setType(0);
                song.setTitle(songFileList.get(i).getFileName());
                song.setArtist(songFileList.get(i).getFileName());
                song.setAlbum(songFileList.get(i).getFileName());
                LogUtil.d("=dlj=", "===sync=name=" + songFileList.get(i).getFileName() + "===");
                // The "0" only feeds the log lines. If extractMetadata returns null, Long.valueOf
                // throws, and the catch below handles it.
                String durationStr = "0";
                MediaMetadataRetriever mmr = null;
                try {
                    mmr = new MediaMetadataRetriever();
                    LogUtil.d("=dlj=", "===sync=getAbsPath=" + songFileList.get(i).getAbsPath() + "===");
                    mmr.setDataSource(songFileList.get(i).getAbsPath());
                    durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    LogUtil.d("=dlj=", "===sync=duration=" + durationStr + "===");
                    song.setDuration(Long.valueOf(durationStr));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    releaseRetriever(mmr);
                }
                LogUtil.d("=dlj=", "===sync=duration=" + durationStr + "===");
                song.setPath(songFileList.get(i).getAbsPath());
                song.setFileName(songFileList.get(i).getFileName());
                // File.length() gives 0 when the path does not exist, so a missing file yields
                // size 0 instead of an exception.
                song.setFileSize(new File(songFileList.get(i).getAbsPath()).length());
                LogUtil.d("=dlj=", "===sync=duration=" + songFileList.get(i).getAbsPath() + "===");
                songs.add(song);
            }
        }
        return songs;
    }

    /**
     * Ids are renumbered by position in the list. Concatenating with "" writes a null path or file
     * name as the text "null".
     */
    public static List<LocalSong> musics2localSong(List<Music> localMusic) {
        List<LocalSong> localSongs = null;
        if (localMusic != null && localMusic.size() > 0) {
            localSongs = new ArrayList<>();
            for (int i = 0; i < localMusic.size(); i++) {
                LogUtil.d("=dlj=", "===============sync=" + i + "==========");
                LocalSong localSong = new LocalSong();
                localSong.setId(i);
                localSong.setAbsPath("" + localMusic.get(i).getPath());
                localSong.setFileName("" + localMusic.get(i).getFileName());
                localSongs.add(localSong);
            }
        }
        return localSongs;
    }

    /**
     * Encodes the whole push bean in one Gson call, so nested lists become real JSON arrays,
     * unlike the string-per-element builders above, and logs the result.
     */
    public static String syncBeanToJson(PushAllBean pushAllBean) {

        Gson gson = new Gson();
        String json = gson.toJson(pushAllBean);
        LogUtil.d("=dlj=sync=", json);
        return json;
    }

    /**
     * Keeps only name, path and a position-based id. A null or empty list gives null.
     */
    public static List<LocalSong> localMusicToLocalSong(List<LocalMusic> localMusics) {
        List<LocalSong> localSongs = null;
        if (localMusics != null && localMusics.size() > 0) {
            localSongs = new ArrayList<>();
            for (int i = 0; i < localMusics.size(); i++) {
                LocalSong localSong = new LocalSong();
                localSong.setFileName("" + localMusics.get(i).getName());
                localSong.setAbsPath("" + localMusics.get(i).getLocalPath());
                localSong.setId(i);
                localSongs.add(localSong);
            }
        }
        return localSongs;
    }


    /**
     * Skips any item missing its snippet, title, resource id or video id, so the output can be
     * shorter than the input. A null list gives null and an empty list gives an empty list.
     */
    public static List<SongList> ytbSongToSongList(List<SearchPlayListItems.ItemsBean> playList) {
        List<SongList> songLists = null;
        if (playList != null) {
            songLists = new ArrayList<>();
            for (int i = 0; i < playList.size(); i++) {

                if (playList.get(i) != null && playList.get(i).getSnippet() != null
                        && playList.get(i).getSnippet().getTitle() != null
                        && playList.get(i).getSnippet().getResourceId() != null
                        && playList.get(i).getSnippet().getResourceId().getVideoId() != null) {

                    // The title fills three constructor slots, with an empty string third and the
                    // video id last, matching the one-song playlists built in NoticeForwardUtils.
                    SongList songList = new SongList(playList.get(i).getSnippet().getTitle(),
                            playList.get(i).getSnippet().getTitle(), "", playList.get(i).getSnippet().getTitle(),
                            playList.get(i).getSnippet().getResourceId().getVideoId());
                    songLists.add(songList);
                }
            }
        }
        return songLists;
    }


    /**
     * Single-item form of the list overload above, with the same checks. It returns null instead
     * of skipping when any part is missing.
     */
    public static SongList ytbSongToSongList(SearchPlayListItems.ItemsBean item) {

        SongList songList = null;
        if (item != null && item.getSnippet() != null
                && item.getSnippet().getTitle() != null
                && item.getSnippet().getResourceId() != null
                && item.getSnippet().getResourceId().getVideoId() != null) {
            songList = new SongList(item.getSnippet().getTitle(),
                    item.getSnippet().getTitle(), "", item.getSnippet().getTitle(),
                    item.getSnippet().getResourceId().getVideoId());
        }
        return songList;
    }


    /**
     * Copies a stored favourite video row field by field into the network video bean, including
     * the category.
     */
    public static TabVideoBean.DataBean ytbFavVideoToNetVideo(YtbFavVideo ytbFavVideo) {
        TabVideoBean.DataBean dataBean = null;
        if (ytbFavVideo != null) {
            dataBean = new TabVideoBean.DataBean();
            dataBean.setName(ytbFavVideo.getName());
            dataBean.setBrowser_count(ytbFavVideo.getBrowsercount());
            dataBean.setCategory(ytbFavVideo.getCategory());
            dataBean.setCover(ytbFavVideo.getCover());
            dataBean.setVideo_id(ytbFavVideo.getVideoId());
            dataBean.setYoutube_id(ytbFavVideo.getYoutubeid());
        }
        return dataBean;
    }

    /**
     * Maps the count to browser_count and the id to video_id. Unlike the YtbFavVideo overload, it
     * leaves the category unset.
     */
    public static TabVideoBean.DataBean videoFavListBeanToNetVideo(VideoFavListBean.DataBean ytbFavVideo) {
        TabVideoBean.DataBean dataBean = null;
        if (ytbFavVideo != null) {
            dataBean = new TabVideoBean.DataBean();
            dataBean.setName(ytbFavVideo.getName());
            dataBean.setBrowser_count(ytbFavVideo.getCnt());
            dataBean.setCover(ytbFavVideo.getCover());
            dataBean.setVideo_id(ytbFavVideo.getId());
            dataBean.setYoutube_id(ytbFavVideo.getYoutube_id());
        }
        return dataBean;
    }

    /**
     * Joins the video ids with commas and no spaces, so ids 3, 7 and 9 give "3,7,9". A null or
     * empty list gives an empty string.
     */
    public static String ytbFavVideoToNetVideo(List<YtbFavVideo> ytbFavVideo) {
        StringBuffer sbf = new StringBuffer();
        if (ytbFavVideo != null && ytbFavVideo.size() > 0) {
            for (int i = 0; i < ytbFavVideo.size(); i++) {
                if (i == 0) {
                    sbf.append(ytbFavVideo.get(i).getVideoId());
                } else {
                    sbf.append("," + ytbFavVideo.get(i).getVideoId());
                }
            }
        }
        return sbf.toString();
    }

    /**
     * Ignores a null retriever, as in localSong2Musics when construction fails. Catching here
     * keeps a failing release() from replacing an exception already leaving the caller's try
     * block.
     */
    private static void releaseRetriever(MediaMetadataRetriever mmr) {
        if (mmr == null) {
            return;
        }
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
