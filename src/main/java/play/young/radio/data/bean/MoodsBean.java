/*
 * Holds a total count and a list of mood playlists. total is a separate int, so nothing keeps it
 * equal to the list's size. Each entry takes every field and accessor from
 * GenresBean.GenresPlaylistBean, so a change there changes mood entries too.
 */
package play.young.radio.data.bean;

import java.util.List;

public class MoodsBean {

    private int total;
    private List<MoodsPlaylistBean> moods_playlist;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MoodsPlaylistBean> getMoods_playlist() {
        return moods_playlist;
    }

    public void setMoods_playlist(List<MoodsPlaylistBean> moods_playlist) {
        this.moods_playlist = moods_playlist;
    }

    /** The same fields as a genre's playlist. */
    public static class MoodsPlaylistBean extends GenresBean.GenresPlaylistBean {
    }
}
