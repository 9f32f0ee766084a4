/*
 * Holds a status string and a data object carrying share text and a link, with no logic beyond
 * getters and setters.
 */
package play.young.radio.data.bean;

public class ShareDescBean {

    /**
     * A string, not an int as in SwitchBean, so compare it with equals rather than ==.
     */
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String text;
        private String link;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
