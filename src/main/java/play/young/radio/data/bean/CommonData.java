/*
 * Wraps a list of entries, each carrying only an invite code string; the list stays null until
 * setData runs, and each code stays null until set.
 */
package play.young.radio.data.bean;

import java.util.List;

public class CommonData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String invite_code;

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }
    }
}
