/*
 * Holds a single best match for a song search, nested as data.best_match, giving an artist name
 * and a playlist id and cover; no method does more than store or return a field.
 */
package play.young.radio.data.bean;

public class SearchSongBestMatch {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * One object, not a list, so there is at most one match; it and data can each be null,
         * which a caller must check before reaching the strings.
         */
        private BestMatchBean best_match;

        public BestMatchBean getBest_match() {
            return best_match;
        }

        public void setBest_match(BestMatchBean best_match) {
            this.best_match = best_match;
        }

        public static class BestMatchBean {

            private String artist_name;
            private String playlist_id;
            private String playlist_cover;

            public String getArtist_name() {
                return artist_name;
            }

            public void setArtist_name(String artist_name) {
                this.artist_name = artist_name;
            }

            public String getPlaylist_id() {
                return playlist_id;
            }

            public void setPlaylist_id(String playlist_id) {
                this.playlist_id = playlist_id;
            }

            public String getPlaylist_cover() {
                return playlist_cover;
            }

            public void setPlaylist_cover(String playlist_cover) {
                this.playlist_cover = playlist_cover;
            }
        }
    }
}
