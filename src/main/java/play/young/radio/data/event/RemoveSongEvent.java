/*
 * Event describing the removal of one SongList at a given index, with a flag for whether it is the
 * current song. The constructor always sets all three values, so the false default on isCurrent
 * never survives construction.
 */
package play.young.radio.data.event;

import play.young.radio.data.bean.SongList;

public class RemoveSongEvent {

    public SongList song;
    public int index;
    public boolean isCurrent = false;

    public RemoveSongEvent(SongList song, int index, boolean isCurrent) {
        this.song = song;
        this.index = index;
        this.isCurrent = isCurrent;
    }

    public SongList getSong() {
        return song;
    }

    public void setSong(SongList song) {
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
