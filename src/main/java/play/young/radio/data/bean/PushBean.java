package play.young.radio.data.bean;

/**
 * Holds one flat message of an int type and four strings (flag, pid, sid and songname), with no
 * logic beyond getters and setters.
 */
public class PushBean {

    /**
     * Defaults to 0, and nothing in this class checks which values are allowed.
     */
    private int type;
    private String flag;
    private String pid;
    private String sid;
    private String songname;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSongname() {
        return songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }
}
