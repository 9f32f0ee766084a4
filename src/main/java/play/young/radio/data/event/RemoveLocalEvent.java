/*
 * Event describing the removal of one LocalSong: the song, its index and whether it is the current
 * one. The fields are public and are also exposed through getters and setters, so both paths read
 * and write the same values.
 */
package play.young.radio.data.event;

import play.young.radio.data.bean.LocalSong;

public class RemoveLocalEvent {

    public LocalSong song;
    public int index;
    public boolean isCurrent = false;

    public RemoveLocalEvent(LocalSong song, int index, boolean isCurrent) {
        this.song = song;
        this.index = index;
        this.isCurrent = isCurrent;
    }

    public LocalSong getSong() {
        return song;
    }

    public void setSong(LocalSong song) {
        this.song = song;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }
}
