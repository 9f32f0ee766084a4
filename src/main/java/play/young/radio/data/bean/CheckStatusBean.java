/*
 * Holds a list of page and status pairs parsed from JSON, both kept as strings. Nothing here
 * interprets them, so callers compare the raw values and must handle a null data list.
 */
package play.young.radio.data.bean;

import java.util.List;

public class CheckStatusBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String page;
        private String status;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
