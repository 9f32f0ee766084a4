/*
 * Holds a list of videos whose entries repeat the fields of TabVideoBean's entries and add an int
 * type, a length, a rate and a video_link. Each entry is Serializable so it can be passed on
 * alone; the list wrapper is not. No method does more than store or return a field.
 */
package play.young.radio.data.bean;

import java.io.Serializable;
import java.util.List;

public class TabVideoBean2 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * video_id, type, category and browser_count are ints that read 0 when unset, so 0 cannot
         * be told from a missing value.
         */
        private int video_id;
        private int type;
        private int category;
        private String name;
        private String cover;
        private String youtube_id;
        private int browser_count;
        /**
         * length and rate are strings, so any numeric use needs parsing and a check for null
         * first.
         */
        private String length;
        private String rate;
        /**
         * Kept beside youtube_id as a separate string; nothing here picks between them or checks
         * either.
         */
        private String video_link;

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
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

        public int getBrowser_count() {
            return browser_count;
        }

        public void setBrowser_count(int browser_count) {
            this.browser_count = browser_count;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getVideo_link() {
            return video_link;
        }

        public void setVideo_link(String video_link) {
            this.video_link = video_link;
        }
    }
}
