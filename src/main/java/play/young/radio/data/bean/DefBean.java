/*
 * Pairs a message string with one nested entry of two int flags, invite_result and channel_flag.
 * getData is null until set, and both ints start at 0, so a reader cannot tell an unset flag from
 * a stored 0.
 */
package play.young.radio.data.bean;

public class DefBean {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int invite_result;
        private int channel_flag;

        public int getInvite_result() {
            return invite_result;
        }

        public void setInvite_result(int invite_result) {
            this.invite_result = invite_result;
        }

        public int getChannel_flag() {
            return channel_flag;
        }

        public void setChannel_flag(int channel_flag) {
            this.channel_flag = channel_flag;
        }
    }
}
