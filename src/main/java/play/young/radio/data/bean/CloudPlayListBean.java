/*
 * Holds the user's cloud playlists as parsed from JSON: a numeric status beside a data object
 * whose playlists list gives each list's id, name, cover, recognition, song count and type.
 * Missing keys leave strings null and ints at 0.
 */
package play.young.radio.data.bean;

import java.util.List;

public class CloudPlayListBean {

    /**
     * Read as a plain int; this class attaches no meaning to its values.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PlaylistsBean> playlists;

        public List<PlaylistsBean> getPlaylists() {
            return playlists;
        }

        public void setPlaylists(List<PlaylistsBean> playlists) {
            this.playlists = playlists;
        }

        /**
         * type 2 is the user's favourites list; 0 a collected playlist, 1 a self-created one,
         * 7 and 8 a collected YouTube playlist or channel (recognition holds its YouTube id).
         */
        public static class PlaylistsBean implements Comparable<PlaylistsBean> {

            private String playlist_id;
            private String name;
            private String cover;
            private String recognition;
            /**
             * The song count as sent; 0 when the key is absent, since Gson leaves an int field at
             * its default.
             */
            private int songs_cnts;
            /**
             * Also defaults to 0 when the key is missing, which reads the same as a collected
             * playlist.
             */
            private int type;

            public String getPlaylist_id() {
                return playlist_id;
            }

            public void setPlaylist_id(String playlist_id) {
                this.playlist_id = playlist_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getRecognition() {
                return recognition;
            }

            public void setRecognition(String recognition) {
                this.recognition = recognition;
            }

            public int getSongs_cnts() {
                return songs_cnts;
            }

            public void setSongs_cnts(int songs_cnts) {
                this.songs_cnts = songs_cnts;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * The favourites list (type 2) sorts first, so callers find it at index 0 after
             * Collections.sort; the other lists keep the server's order, as the sort is stable.
             */
            @Override
            public int compareTo(PlaylistsBean o) {
                // For this of type 2 and o of type 0 this gives 0 - 1 = -1, so this sorts before
                // o; two type-2 lists, or two other lists, give 0 and keep their order. Results
                // stay within -1 to 1, so the subtraction cannot overflow.
                return (o.type == 2 ? 1 : 0) - (type == 2 ? 1 : 0);
            }
        }
    }
}
