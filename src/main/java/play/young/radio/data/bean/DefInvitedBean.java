/*
 * Holds one nested entry with two int counters, history_active_count and coins_nows_active_count.
 * getData returns null until setData runs, each counter reads 0 until set, and nothing here keeps
 * the two counters consistent with each other.
 */
package play.young.radio.data.bean;

public class DefInvitedBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int history_active_count;
        private int coins_nows_active_count;

        public int getHistory_active_count() {
            return history_active_count;
        }

        public void setHistory_active_count(int history_active_count) {
            this.history_active_count = history_active_count;
        }

        public int getCoins_nows_active_count() {
            return coins_nows_active_count;
        }

        public void setCoins_nows_active_count(int coins_nows_active_count) {
            this.coins_nows_active_count = coins_nows_active_count;
        }
    }
}
