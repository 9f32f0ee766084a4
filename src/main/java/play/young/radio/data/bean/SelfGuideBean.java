/*
 * Holds an int status, a message and a list of DataBean entries. Each DataBean holds a lang
 * string, two ints, and five text fields that each have a partner field ending in _url. Both
 * levels implement Serializable, so the whole tree can be serialized, provided the list
 * implementation is also Serializable. The outer status and the inner status are separate fields,
 * and nothing here links them.
 */
package play.young.radio.data.bean;

import java.io.Serializable;
import java.util.List;

public class SelfGuideBean implements Serializable {

    private int status;
    private String msg;
    /**
     * Null until set. The getter returns the stored list itself, so callers see and change the
     * same list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer instance. It must be Serializable itself,
     * because the outer class serializes its list of these along with everything else.
     */
    public static class DataBean implements Serializable {

        private String lang;
        /**
         * g_os and status default to 0 and accept any int. Nothing here restricts their range.
         */
        private int g_os;
        private int status;
        /**
         * Each of g_banner, g_button_left, g_button_right, g_title and g_icon has a partner ending
         * in _url declared below. The setters treat the two halves independently, so one can be
         * set without the other.
         */
        private String g_banner;
        private String g_button_left;
        private String g_button_right;
        private String g_title;
        private String g_icon;
        private String g_title_url;
        private String g_banner_url;
        private String g_button_right_url;
        private String g_button_left_url;
        private String g_icon_url;

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getG_title_url() {
            return g_title_url;
        }

        public void setG_title_url(String g_title_url) {
            this.g_title_url = g_title_url;
        }

        public String getG_banner_url() {
            return g_banner_url;
        }

        public void setG_banner_url(String g_banner_url) {
            this.g_banner_url = g_banner_url;
        }

        public int getG_os() {
            return g_os;
        }

        public void setG_os(int g_os) {
            this.g_os = g_os;
        }

        public String getG_button_right_url() {
            return g_button_right_url;
        }

        public void setG_button_right_url(String g_button_right_url) {
            this.g_button_right_url = g_button_right_url;
        }

        public String getG_button_left_url() {
            return g_button_left_url;
        }

        public void setG_button_left_url(String g_button_left_url) {
            this.g_button_left_url = g_button_left_url;
        }

        public String getG_banner() {
            return g_banner;
        }

        public void setG_banner(String g_banner) {
            this.g_banner = g_banner;
        }

        public String getG_button_right() {
            return g_button_right;
        }

        public void setG_button_right(String g_button_right) {
            this.g_button_right = g_button_right;
        }

        public String getG_button_left() {
            return g_button_left;
        }

        public void setG_button_left(String g_button_left) {
            this.g_button_left = g_button_left;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getG_title() {
            return g_title;
        }

        public void setG_title(String g_title) {
            this.g_title = g_title;
        }

        public String getG_icon_url() {
            return g_icon_url;
        }

        public void setG_icon_url(String g_icon_url) {
            this.g_icon_url = g_icon_url;
        }

        public String getG_icon() {
            return g_icon;
        }

        public void setG_icon(String g_icon) {
            this.g_icon = g_icon;
        }
    }
}
