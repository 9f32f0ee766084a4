/*
 * Wraps one PlayList in its own type. The no-arg constructor leaves the PlayList null until
 * setPlayList is called.
 */
package play.young.radio.data.bean;

public class LocalPlayListBean {
    PlayList playList;

    public PlayList getPlayList() {
        return playList;
    }

    public void setPlayList(PlayList playList) {
        this.playList = playList;
    }

    public LocalPlayListBean() {
    }

    public LocalPlayListBean(PlayList playList) {
        this.playList = playList;
    }
}
