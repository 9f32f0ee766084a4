/*
 * Carries a list of entries, each a module string paired with an int value, with no logic beyond
 * getters and setters.
 */
package play.young.radio.data.bean;

import java.util.List;

public class PlayOrDownBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String module;
        /**
         * Starts at 0, so an unset value reads the same as a 0.
         */
        private int value;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
