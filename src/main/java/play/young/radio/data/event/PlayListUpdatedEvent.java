/*
 * Event carrying a PlayList and, optionally, one SongList. The one-argument constructor leaves
 * song null, so receivers must check for null.
 */
package play.young.radio.data.event;

import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SongList;

public class PlayListUpdatedEvent {

    public PlayList playList;
    public SongList song;

    public PlayListUpdatedEvent(PlayList playList) {
        this.playList = playList;
    }

    public PlayListUpdatedEvent(PlayList playList, SongList song) {
        this.playList = playList;
        this.song = song;
    }
}
