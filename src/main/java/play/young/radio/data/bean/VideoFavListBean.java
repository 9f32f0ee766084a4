/*
 * The body RequestSources.videoFavList hands back after Gson parses it: an int status and a list
 * of DataBean entries, each with an id, name, cover, youtube_id and cnt. No SerializedName renames
 * any field, so each field name, underscores included, is the JSON key Gson matches.
 */
package play.young.radio.data.bean;

import java.util.List;

public class VideoFavListBean {

    private int status;
    private List<DataBean> data;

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

    /**
     * A missing key leaves an int field at 0 and a String field null; Gson does not reject the
     * entry for it.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String cover;
        private String youtube_id;
        private int cnt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getYoutube_id() {
            return youtube_id;
        }

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }
    }
}
