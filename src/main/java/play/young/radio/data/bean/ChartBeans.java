/*
 * Holds the charts response as parsed from JSON, with two lists under data: hot_songs and
 * global_charts. A hot-songs entry has an id, a cover, update_str text and its own list of songs,
 * each an id and a name. A global chart entry has an id, name, cover and update_str but no songs.
 * Fields keep the JSON keys as written, snake_case included, because Gson matches them by name.
 */
package play.young.radio.data.bean;

import java.util.List;

public class ChartBeans {

    /**
     * Null if the response has no data object; both lists are reached through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<HotSongsBean> hot_songs;
        private List<GlobalChartsBean> global_charts;

        public List<HotSongsBean> getHot_songs() {
            return hot_songs;
        }

        public void setHot_songs(List<HotSongsBean> hot_songs) {
            this.hot_songs = hot_songs;
        }

        public List<GlobalChartsBean> getGlobal_charts() {
            return global_charts;
        }

        public void setGlobal_charts(List<GlobalChartsBean> global_charts) {
            this.global_charts = global_charts;
        }

        public static class HotSongsBean {

            private String id;
            private String cover;
            /**
             * Kept as the text the server sends; nothing here parses it into a date.
             */
            private String update_str;
            /**
             * Only hot-songs entries carry their songs in this response; the list may be null or
             * empty.
             */
            private List<SongsBean> songs;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getUpdate_str() {
                return update_str;
            }

            public void setUpdate_str(String update_str) {
                this.update_str = update_str;
            }

            public List<SongsBean> getSongs() {
                return songs;
            }

            public void setSongs(List<SongsBean> songs) {
                this.songs = songs;
            }

            public static class SongsBean {

                /**
                 * A song id kept as a string, separate from the id of the entry that holds it.
                 */
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Same shape as HotSongsBean without songs, plus a name.
         */
        public static class GlobalChartsBean {

            private String id;
            private String name;
            private String cover;
            private String update_str;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getUpdate_str() {
                return update_str;
            }

            public void setUpdate_str(String update_str) {
                this.update_str = update_str;
            }
        }
    }
}
