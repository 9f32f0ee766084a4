/*
 * Holds one playlist id string and is Serializable, so it can be written with Java serialization.
 */
package play.young.radio.data.bean;

import java.io.Serializable;

public class HotCharts implements Serializable {

    private String playlist_id;

    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }
}
