/*
 * Holds an int status and a data object with two tabs, each a holder for a list: tab1 of
 * SwitchTabOneBean, tab2 of SwitchTabTwoBean.
 */
package play.young.radio.data.bean;

import java.util.List;

public class SwitchBean {

    /**
     * Defaults to 0 when unset, so a parsed 0 and a missing status look the same.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reaching a tab's list takes getData().getTab1().getData(); each of the three steps can
         * return null when that part was never set.
         */
        private Tab1Bean tab1;
        private Tab2Bean tab2;

        public Tab1Bean getTab1() {
            return tab1;
        }

        public void setTab1(Tab1Bean tab1) {
            this.tab1 = tab1;
        }

        public Tab2Bean getTab2() {
            return tab2;
        }

        public void setTab2(Tab2Bean tab2) {
            this.tab2 = tab2;
        }

        public static class Tab1Bean {

            private List<SwitchTabOneBean> data;

            public List<SwitchTabOneBean> getData() {
                return data;
            }

            public void setData(List<SwitchTabOneBean> data) {
                this.data = data;
            }
        }

        public static class Tab2Bean {

            private List<SwitchTabTwoBean> data;

            public List<SwitchTabTwoBean> getData() {
                return data;
            }

            public void setData(List<SwitchTabTwoBean> data) {
                this.data = data;
            }
        }
    }
}
