/*
 * Event holding one SongList in a public field that can be reassigned.
 */
package play.young.radio.data.event;

import play.young.radio.data.bean.SongList;

public class FavoriteChangeEvent {

    public SongList song;

    public FavoriteChangeEvent(SongList song) {
        this.song = song;
    }
}
