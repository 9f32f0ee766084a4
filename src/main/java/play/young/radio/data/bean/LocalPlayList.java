/*
 * Keeps an ordered list of LocalSong entries together with a current position and a play mode.
 * LiteOrm stores it in localplaylist, with songs mapped one-to-many. next and last move
 * playingIndex according to playMode and return the song at the new position. removeSong shifts
 * playingIndex down when an earlier entry goes, so the index stays on the same song. playingIndex
 * starts at -1, and next, last and randomPlayIndex all need a non-empty list.
 */
package play.young.radio.data.bean;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 本地播放列表
 * 用于本地化播放控制
 */
@Table("localplaylist")
public class LocalPlayList implements Serializable {
    /**
     * The database assigns id on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    /**
     * Starts as an empty ArrayList rather than null. setSongs can still replace it.
     */
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    public List<LocalSong> songs = new ArrayList<>();
    public int playingIndex = -1;
    public PlayMode playMode = PlayMode.LIST;

    /**
     * Draws uniformly from 0 to size - 1 and redraws while the result equals playingIndex, but
     * only when there is more than one song. With one song it returns 0 at once. With no songs,
     * Random.nextInt(0) throws IllegalArgumentException.
     */
    private int randomPlayIndex() {
        int radIndex;
        do {
            radIndex = new Random().nextInt(songs.size());
            // 列表大于1时避免与当前播放索引相同
        } while (songs.size() > 1 && radIndex == playingIndex);

        return radIndex;
    }

    /**
     * LIST mode advances and wraps: with 3 songs and playingIndex 2, the index becomes 3 and then
     * 0. SHUFFLE jumps to a random different index. Any other mode keeps the index, so the current
     * song is returned again, and get(-1) throws if nothing was selected.
     */
    public LocalSong next() {
            switch (playMode) {
                case LIST:
                    playingIndex = playingIndex + 1;
                    if (playingIndex >= songs.size()) {
                        // 到了列表底部
                        playingIndex = 0;
                    }
                    break;
                case SHUFFLE:
                    playingIndex = randomPlayIndex();
                    break;
                default:
                    break;
            }
        return songs.get(playingIndex);
    }

    /**
     * Mirror of next. In LIST mode, index 0 steps to -1 and wraps to songs.size() - 1, which is 2
     * for 3 songs. Starting from -1, it also lands on the last song.
     */
    public LocalSong last() {
            switch (playMode) {
                case LIST:
                    playingIndex = playingIndex - 1;
                    if (playingIndex < 0) {
                        // 到了列表顶部
                        playingIndex = songs.size() - 1;
                    }
                    break;
                case SHUFFLE:
                    playingIndex = randomPlayIndex();
                    break;
                default:
                    break;
            }
        return songs.get(playingIndex);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public List<LocalSong> getSongs() {
        return songs;
    }

    public void setSongs(List<LocalSong> songs) {
        this.songs = songs;
    }

    /**
     * First looks for an equal object through indexOf. If none is found, it walks the list
     * comparing getAbsPath, so a different LocalSong object for the same file is still removed.
     * Only the first match goes. A null song returns false and leaves the list alone.
     */
    public boolean removeSong(LocalSong song) {
        if(song!=null){
            int index;
            index = songs.indexOf(song);
            if (index == -1) {
                // index is -1 at this point and is incremented before each element is read, so it
                // always equals the position of the current element.
                for (Iterator<LocalSong> it = songs.iterator(); it.hasNext();) {
                    ++index;
                    LocalSong next = it.next();
                    if (song.getAbsPath().equals(next.getAbsPath())) {
                        // Example: removing B from [A, B, C] while C plays at index 2 moves the
                        // index to 1, still on C. Removing the playing song itself leaves the
                        // index unchanged, on whichever song slid into that slot.
                        if (playingIndex > index) {
                            playingIndex--;
                        }
                        it.remove();
                        return true;
                    }
                }
            } else {
                LocalSong remove = songs.remove(index);
                if (remove != null) {
                    if (playingIndex > index) {
                        playingIndex--;
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
