/*
 * Holds a list of entries, each pairing an xaid string with an int value. The list is null until
 * set, and value reads 0 both when it was never set and when 0 was stored.
 */
package play.young.radio.data.bean;

import java.util.List;

public class EndNoLock {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String xaid;
        private int value;

        public String getXaid() {
            return xaid;
        }

        public void setXaid(String xaid) {
            this.xaid = xaid;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
