/*
 * Holds a list of entries, each with its own int status. There is no top-level status, so every
 * entry has to be read to learn its result.
 */
package play.young.radio.data.bean;

import java.util.List;

public class InterestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
