/*
 * Holds a result set with two parts under data: server_results, whose best_match carries an artist
 * name and a playlist cover, and youtube_results, a list of entries with title, cover, uploader,
 * duration and views. Every entry and best-match field is a String, and getters return them as
 * stored with no null checks, so a missing data or server_results level breaks a chained read with
 * a NullPointerException.
 */
package play.young.radio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class YoutubeSearchBean2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single object, not a list: at most one best match is kept.
         */
        private ServerResultsBean server_results;
        /**
         * Entries in list order, null when absent; each entry can go straight into an adapter as
         * an item.
         */
        private List<YoutubeResultsBean> youtube_results;

        public ServerResultsBean getServer_results() {
            return server_results;
        }

        public void setServer_results(ServerResultsBean server_results) {
            this.server_results = server_results;
        }

        public List<YoutubeResultsBean> getYoutube_results() {
            return youtube_results;
        }

        public void setYoutube_results(List<YoutubeResultsBean> youtube_results) {
            this.youtube_results = youtube_results;
        }

        public static class ServerResultsBean {

            /**
             * Null when absent, so check it before reading artist_name or playlist_cover.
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
                private String playlist_cover;

                public String getArtist_name() {
                    return artist_name;
                }

                public void setArtist_name(String artist_name) {
                    this.artist_name = artist_name;
                }

                public String getPlaylist_cover() {
                    return playlist_cover;
                }

                public void setPlaylist_cover(String playlist_cover) {
                    this.playlist_cover = playlist_cover;
                }
            }
        }

        public static class YoutubeResultsBean implements MultiItemEntity {

            private String title;
            private String cover;
            private String uploader;
            /**
             * duration and views are text, not numbers, so any arithmetic or sorting on them needs
             * parsing first.
             */
            private String duration;
            private String views;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getUploader() {
                return uploader;
            }

            public void setUploader(String uploader) {
                this.uploader = uploader;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            @Override
            public int getItemType() {
                // Always 0: every result uses the same view type in a multi-type adapter.
                return 0;
            }
        }
    }
}
