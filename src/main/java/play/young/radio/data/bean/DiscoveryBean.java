/*
 * Holds three independent lists (tagged playlist groups, plain playlists and trending searches)
 * plus an int status. The outer fields and some nested ones are public and also have accessors, so
 * code may write them directly without going through a setter. Every list is null until filled,
 * and nothing here ties status to whether the lists hold data.
 */
package play.young.radio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DiscoveryBean {

    /**
     * These four fields are public, so a direct assignment and the matching setter have the same
     * effect; neither path validates the value.
     */
    public int status;
    public List<DataBean> data;
    public List<PlayListBean> playlist;
    public List<TrendingSearchBean> trending_search;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<PlayListBean> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<PlayListBean> playlist) {
        this.playlist = playlist;
    }

    public List<TrendingSearchBean> getTrending_search() {
        return trending_search;
    }

    public void setTrending_search(List<TrendingSearchBean> trending_search) {
        this.trending_search = trending_search;
    }

    /**
     * Each instance is one tag (id and name) with its own list of playlists. Because it implements
     * MultiItemEntity, it can be handed straight to a multi-type list adapter.
     */
    public static class DataBean implements MultiItemEntity {

        public String tag_id;
        public String tag_name;
        public List<PlaylistsBean> playlists;

        /**
         * Always returns 0, so every tag row reports the same item type; to show tag rows in
         * different layouts, this method would have to return different values.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Has only public fields and no accessors, so callers read and write playlist_id,
         * playlist_name and playlist_cover directly.
         */
        public static class PlaylistsBean {

            public String playlist_id;
            public String playlist_name;
            public String playlist_cover;
        }
    }

    public static class PlayListBean {

        private String id;
        private String name;
        private String cover;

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
    }

    public static class TrendingSearchBean {

        public String key_word;
        public String title;
        public String cover;
        public String youtube_id;

        public String getKey_word() {
            return key_word;
        }

        public void setKey_word(String key_word) {
            this.key_word = key_word;
        }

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

        public String getYoutube_id() {
            return youtube_id;
        }

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }
    }
}
