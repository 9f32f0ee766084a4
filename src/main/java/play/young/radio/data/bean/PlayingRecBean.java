/*
 * Holds a list of entries, each a string id, a name and a cover, with no logic beyond getters and
 * setters.
 */
package play.young.radio.data.bean;

import java.util.List;

public class PlayingRecBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the list by reference, so later changes to the caller's list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field stays null until set.
     */
    public static class DataBean {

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
}
