/*
 * Groups four lists of small records so that one object carries all of them together, each list
 * typed by one of the static nested classes declared here. Each nested class is a plain holder of
 * one or two String identifiers with accessors. The outer lists start null rather than empty, so
 * readers must handle a null list as well as an empty one. The getters return the stored list
 * itself, so changes made through it show up in this object.
 */
package play.young.radio.data.bean;

import java.util.List;

public class PushAllBean {

    /**
     * Each list is stored as passed to its setter, not copied.
     */
    private List<FavSongPlBean> fav_song_pl;
    private List<FavPlaylistBean> fav_playlist;
    private List<OwnCreatePlBean> own_create_pl;

    private List<DlSongBean> dl_song;

    public List<FavSongPlBean> getFav_song_pl() {
        return fav_song_pl;
    }

    public void setFav_song_pl(List<FavSongPlBean> fav_song_pl) {
        this.fav_song_pl = fav_song_pl;
    }

    public List<FavPlaylistBean> getFav_playlist() {
        return fav_playlist;
    }

    public void setFav_playlist(List<FavPlaylistBean> fav_playlist) {
        this.fav_playlist = fav_playlist;
    }

    public List<OwnCreatePlBean> getOwn_create_pl() {
        return own_create_pl;
    }

    public void setOwn_create_pl(List<OwnCreatePlBean> own_create_pl) {
        this.own_create_pl = own_create_pl;
    }

    public List<DlSongBean> getDl_song() {
        return dl_song;
    }

    public void setDl_song(List<DlSongBean> dl_song) {
        this.dl_song = dl_song;
    }

    /**
     * Holds a youtube_id and an s_id. It has the same shape as DlSongBean but is a separate type,
     * so entries for the two lists cannot be mixed.
     */
    public static class FavSongPlBean {

        private String youtube_id;
        private String s_id;

        public String getYoutube_id() {
            return youtube_id;
        }

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }
    }

    /**
     * Carries only a playlist_id, unlike OwnCreatePlBean.
     */
    public static class FavPlaylistBean {

        private String playlist_id;

        public String getPlaylist_id() {
            return playlist_id;
        }

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }
    }

    /**
     * Adds playlist_name alongside the id, so a list of these carries both values per entry.
     */
    public static class OwnCreatePlBean {

        private String playlist_id;
        private String playlist_name;

        public String getPlaylist_id() {
            return playlist_id;
        }

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }

        public String getPlaylist_name() {
            return playlist_name;
        }

        public void setPlaylist_name(String playlist_name) {
            this.playlist_name = playlist_name;
        }
    }

    /**
     * Has the same two fields as FavSongPlBean but is kept as its own type for the dl_song list.
     */
    public static class DlSongBean {
        private String youtube_id;
        private String s_id;

        public String getYoutube_id() {
            return youtube_id;
        }

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }
    }
}
