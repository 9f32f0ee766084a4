/*
 * Same shape as LocalPlayListBean: one PlayList field, which stays null when the object is built
 * without arguments.
 */
package play.young.radio.data.bean;

public class LocalPlayListBean2 {
    PlayList playList;

    public PlayList getPlayList() {
        return playList;
    }

    public void setPlayList(PlayList playList) {
        this.playList = playList;
    }

    public LocalPlayListBean2() {
    }

    public LocalPlayListBean2(PlayList playList) {
        this.playList = playList;
    }
}
