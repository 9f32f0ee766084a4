/*
 * Event object carrying one SongList, which is set at construction and can be replaced through the
 * setter.
 */
package play.young.radio.data.event;

import play.young.radio.data.bean.SongList;

public class ChoosePlayEvent {

    SongList song;

    public SongList getSong() {
        return song;
    }

    public void setSong(SongList song) {
        this.song = song;
    }

    public ChoosePlayEvent(SongList song) {

        this.song = song;
    }
}
