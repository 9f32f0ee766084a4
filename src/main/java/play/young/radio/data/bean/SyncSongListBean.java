/*
 * One song as three strings, a youtube_id, a song_name and a song_length, with no logic beyond
 * getters and setters.
 */
package play.young.radio.data.bean;

public class SyncSongListBean {

    private String youtube_id;
    private String song_name;
    /**
     * A string, so any arithmetic on the length needs parsing first.
     */
    private String song_length;

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getSong_length() {
        return song_length;
    }

    public void setSong_length(String song_length) {
        this.song_length = song_length;
    }
}
