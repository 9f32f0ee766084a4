package play.young.radio.data.bean;

import java.util.List;

public class RecomdBean {

    private int total;
    private List<RecommendPlaylistBean> recommend_playlist;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecommendPlaylistBean> getRecommend_playlist() {
        return recommend_playlist;
    }

    public void setRecommend_playlist(List<RecommendPlaylistBean> recommend_playlist) {
        this.recommend_playlist = recommend_playlist;
    }

    public static class RecommendPlaylistBean {

        private String id;
        private String name;
        private String cover;
        private String tag;
        private String tag_id;
        private String play_cnts;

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

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getPlay_cnts() {
            return play_cnts;
        }

        public void setPlay_cnts(String play_cnts) {
            this.play_cnts = play_cnts;
        }
    }
}
