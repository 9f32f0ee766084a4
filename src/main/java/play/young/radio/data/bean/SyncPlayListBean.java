/*
 * Holds a named playlist as a list of SyncSongListBean songs; the list is kept and returned by
 * reference, not copied.
 */
package play.young.radio.data.bean;

import java.util.List;

public class SyncPlayListBean {

    private String name;
    private List<SyncSongListBean> songs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SyncSongListBean> getSongs() {
        return songs;
    }

    public void setSongs(List<SyncSongListBean> songs) {
        this.songs = songs;
    }
}
