/*
 * Carries the home-page payload: a status, a message and one DataBean holding two playlist id
 * strings plus seven independent lists. The lists of id, name and cover entries use five separate
 * but identical classes, and the two song lists use two more identical classes. Each level is null
 * until set, so a reader checks data first and then each list it needs.
 */
package play.young.radio.data.bean;

import java.util.List;

public class NewHomeBean {

    /**
     * status reads 0 and msg reads null until set; nothing here checks them against whether data
     * was filled.
     */
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups every section of the payload in one object. The seven lists are set and read
     * independently, so any section may be null while others hold entries, and an empty list and a
     * null one are different states.
     */
    public static class DataBean {

        /**
         * These two ids are plain strings kept apart from newrelease_songs and toptrack_songs;
         * nothing in this class links an id to its song list or checks that the two agree.
         */
        private String newrelease_plid;
        private String toptrack_plid;
        /**
         * The list element types below are separate classes even where their fields match, so an
         * element of one list cannot be added to another without copying its fields.
         */
        private List<BannerBean> banner;
        private List<RecommandInfoBean> recommand_info;
        private List<GenresInfoBean> genres_info;
        private List<MoodsInfoBean> moods_info;
        private List<ChartsPlaylistsBean> charts_playlists;
        private List<NewreleaseSongsBean> newrelease_songs;
        private List<ToptrackSongsBean> toptrack_songs;

        public String getNewrelease_plid() {
            return newrelease_plid;
        }

        public void setNewrelease_plid(String newrelease_plid) {
            this.newrelease_plid = newrelease_plid;
        }

        public String getToptrack_plid() {
            return toptrack_plid;
        }

        public void setToptrack_plid(String toptrack_plid) {
            this.toptrack_plid = toptrack_plid;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<RecommandInfoBean> getRecommand_info() {
            return recommand_info;
        }

        public void setRecommand_info(List<RecommandInfoBean> recommand_info) {
            this.recommand_info = recommand_info;
        }

        public List<GenresInfoBean> getGenres_info() {
            return genres_info;
        }

        public void setGenres_info(List<GenresInfoBean> genres_info) {
            this.genres_info = genres_info;
        }

        public List<MoodsInfoBean> getMoods_info() {
            return moods_info;
        }

        public void setMoods_info(List<MoodsInfoBean> moods_info) {
            this.moods_info = moods_info;
        }

        public List<ChartsPlaylistsBean> getCharts_playlists() {
            return charts_playlists;
        }

        public void setCharts_playlists(List<ChartsPlaylistsBean> charts_playlists) {
            this.charts_playlists = charts_playlists;
        }

        public List<NewreleaseSongsBean> getNewrelease_songs() {
            return newrelease_songs;
        }

        public void setNewrelease_songs(List<NewreleaseSongsBean> newrelease_songs) {
            this.newrelease_songs = newrelease_songs;
        }

        public List<ToptrackSongsBean> getToptrack_songs() {
            return toptrack_songs;
        }

        public void setToptrack_songs(List<ToptrackSongsBean> toptrack_songs) {
            this.toptrack_songs = toptrack_songs;
        }

        /**
         * A banner has two image strings, img and new_img, and the playlist id it leads to;
         * nothing here picks between the two images, so the caller must decide which one to show.
         */
        public static class BannerBean {

            private String img;
            private String new_img;
            private String playlist_id;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getNew_img() {
                return new_img;
            }

            public void setNew_img(String new_img) {
                this.new_img = new_img;
            }

            public String getPlaylist_id() {
                return playlist_id;
            }

            public void setPlaylist_id(String playlist_id) {
                this.playlist_id = playlist_id;
            }
        }

        /**
         * Shares the id, name and cover shape of GenresInfoBean, MoodsInfoBean and
         * ChartsPlaylistsBean, yet it is a distinct type, so a shared handler needs four overloads
         * or a copying step.
         */
        public static class RecommandInfoBean {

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

        /**
         * One genre entry with string id, name and cover; every field is null until set.
         */
        public static class GenresInfoBean {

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

        /**
         * One mood entry, with the same fields as a genre entry but kept as its own type.
         */
        public static class MoodsInfoBean {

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

        /**
         * One chart playlist, id, name and cover; as with the other entry types, nothing validates
         * these strings.
         */
        public static class ChartsPlaylistsBean {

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

        /**
         * A song carries its name, artist name, youtube_id and cover, but no playlist id; the
         * list's playlist is known only through newrelease_plid in the enclosing object.
         * ToptrackSongsBean has the same fields but is a separate type.
         */
        public static class NewreleaseSongsBean {

            private String name;
            private String artist_name;
            private String youtube_id;
            private String cover;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getArtist_name() {
                return artist_name;
            }

            public void setArtist_name(String artist_name) {
                this.artist_name = artist_name;
            }

            public String getYoutube_id() {
                return youtube_id;
            }

            public void setYoutube_id(String youtube_id) {
                this.youtube_id = youtube_id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }

        /**
         * Same four string fields as NewreleaseSongsBean; code that handles both song lists must
         * treat the two types separately or convert one into the other.
         */
        public static class ToptrackSongsBean {

            private String name;
            private String artist_name;
            private String youtube_id;
            private String cover;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getArtist_name() {
                return artist_name;
            }

            public void setArtist_name(String artist_name) {
                this.artist_name = artist_name;
            }

            public String getYoutube_id() {
                return youtube_id;
            }

            public void setYoutube_id(String youtube_id) {
                this.youtube_id = youtube_id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
