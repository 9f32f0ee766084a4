/*
 * Holds a status code and one nested entry carrying a playlist id string; getData returns null
 * until setData is called, so a caller reading the playlist id must check for null first.
 */
package play.young.radio.data.bean;

public class CreateListBeans {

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

        private String playlist_id;

        public String getPlaylist_id() {
            return playlist_id;
        }

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }
    }
}
