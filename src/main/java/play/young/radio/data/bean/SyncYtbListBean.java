/*
 * Holds a youtube_link, a cover and a title, all strings, stored and returned with no checks on
 * their form and null until set.
 */
package play.young.radio.data.bean;

public class SyncYtbListBean {

    private String youtube_link;
    private String cover;
    private String title;

    public String getYoutube_link() {
        return youtube_link;
    }

    public void setYoutube_link(String youtube_link) {
        this.youtube_link = youtube_link;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
