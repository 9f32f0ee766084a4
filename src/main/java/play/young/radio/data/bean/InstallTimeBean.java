/*
 * Holds an int status and a list of entries, each carrying one int field. Nothing ties status to
 * whether the list is empty, and the list is null until set.
 */
package play.young.radio.data.bean;

import java.util.List;

public class InstallTimeBean {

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

    public static class DataBean {

        /**
         * Held as an int, so any value above Integer.MAX_VALUE cannot be stored in it; it reads 0
         * when unset.
         */
        private int installTime_server;

        public int getInstallTime_server() {
            return installTime_server;
        }

        public void setInstallTime_server(int installTime_server) {
            this.installTime_server = installTime_server;
        }
    }
}
