/*
 * Holds one banner entry as parsed from the server: two image fields and the playlist id it points
 * to. It is Serializable, so it can travel in an Intent or Bundle.
 */
package play.young.radio.data.bean;

import java.io.Serializable;

public class Banner implements Serializable {

    private String img;
    private String new_img;
    private String playlist_id;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNew_img() {
        return new_img;
    }

    public void setNew_img(String new_img) {
        this.new_img = new_img;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }
}
