/*
 * Carries five categories of playlist-related values, each as an int paired with a String, with a
 * getter and setter for every field. Nothing is computed or checked here. Every int starts at 0
 * and every String starts null, and only the setters change them. Callers read and write each half
 * of a pair on its own, so an int and its matching String can disagree.
 */
package play.young.radio.data.bean;

public class PlayListAllBean {
    /**
     * Fields come in pairs: each int named X has a String named X_info. Add both halves when
     * adding a category so the accessors stay symmetric.
     */
    private int fav_playlist;
    private String fav_playlist_info;
    private int fav_song_pl;
    private String fav_song_pl_info;
    private int fav_ytb_channel;
    private String fav_ytb_channel_info;
    private int fav_ytb_playlist;
    private String fav_ytb_playlist_info;
    private int own_create_pl;
    private String own_create_pl_info;

    /**
     * Accessors are not in field order. Each one is a plain read or write with no side effects,
     * and any int, negative included, or any String, null included, is stored as given.
     */
    public int getFav_ytb_playlist() {
        return fav_ytb_playlist;
    }

    public void setFav_ytb_playlist(int fav_ytb_playlist) {
        this.fav_ytb_playlist = fav_ytb_playlist;
    }

    public String getFav_ytb_playlist_info() {
        return fav_ytb_playlist_info;
    }

    public void setFav_ytb_playlist_info(String fav_ytb_playlist_info) {
        this.fav_ytb_playlist_info = fav_ytb_playlist_info;
    }

    public int getFav_ytb_channel() {
        return fav_ytb_channel;
    }

    public void setFav_ytb_channel(int fav_ytb_channel) {
        this.fav_ytb_channel = fav_ytb_channel;
    }

    public String getFav_ytb_channel_info() {
        return fav_ytb_channel_info;
    }

    public void setFav_ytb_channel_info(String fav_ytb_channel_info) {
        this.fav_ytb_channel_info = fav_ytb_channel_info;
    }

    public int getFav_song_pl() {
        return fav_song_pl;
    }

    public void setFav_song_pl(int fav_song_pl) {
        this.fav_song_pl = fav_song_pl;
    }

    public int getOwn_create_pl() {
        return own_create_pl;
    }

    public void setOwn_create_pl(int own_create_pl) {
        this.own_create_pl = own_create_pl;
    }

    public int getFav_playlist() {
        return fav_playlist;
    }

    public void setFav_playlist(int fav_playlist) {
        this.fav_playlist = fav_playlist;
    }

    public String getFav_song_pl_info() {
        return fav_song_pl_info;
    }

    public void setFav_song_pl_info(String fav_song_pl_info) {
        this.fav_song_pl_info = fav_song_pl_info;
    }

    public String getOwn_create_pl_info() {
        return own_create_pl_info;
    }

    public void setOwn_create_pl_info(String own_create_pl_info) {
        this.own_create_pl_info = own_create_pl_info;
    }

    public String getFav_playlist_info() {
        return fav_playlist_info;
    }

    public void setFav_playlist_info(String fav_playlist_info) {
        this.fav_playlist_info = fav_playlist_info;
    }
}
