/*
 * Holds an album or playlist as an ordered list of SongList entries and tracks the current
 * position and play mode. LiteOrm stores it in the playlist table, with songs mapped one-to-many.
 * The add and remove methods keep numOfSongs equal to songs.size(). prepare, next, last, hasNext
 * and getCurrentSong all work from playingIndex, which is not persisted and starts at NO_POSITION.
 * getCurrentSong returns null until prepare, next or last has moved playingIndex off NO_POSITION.
 */
package play.young.radio.data.bean;

import android.support.annotation.Nullable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 播放专辑/播放列表
 */
@Table("playlist")
public class PlayList implements Serializable {

    public static final String COLUMN_FAVORITE = "favorite";
    /**
     * This is the same value List.indexOf returns for a missing element, and removeSong relies on
     * that when it checks the result.
     */
    public static final int NO_POSITION = -1;

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    /**
     * albumId and name each get their own unique constraint, so two rows cannot share an albumId,
     * nor can two rows share a name.
     */
    @Unique
    public String albumId;
    @Unique
    public String name;
    public String cover;
    public Date createdAt;
    public Date updatedAt;
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    public List<SongList> songs = new ArrayList<>();
    @Ignore
    public int playingIndex = NO_POSITION;

    /**
     * A cached count that the constructor and the add and remove methods keep equal to
     * songs.size(). Changing the public songs field directly does not update it.
     */
    public int numOfSongs;

    // 是收藏
    @Column(COLUMN_FAVORITE)
    public boolean favorite;

    public PlayList() {
    }

    /**
     * Starts a one-song list. numOfSongs is set to 1 directly, which is the same as songs.size()
     * at that point.
     */
    public PlayList(SongList song) {
        songs.add(song);
        numOfSongs = 1;
    }

    /**
     * 获取列表中条目个数
     */
    public int getItemCount() {
        // Checks for null because songs is a public field and can be reassigned.
        return songs == null ? 0 : songs.size();
    }

    /**
     * 当前的播放模式
     */
    public PlayMode playMode = PlayMode.LIST;

    /**
     * Skips a null song, an equal object, and any song with the same youtube_id, so each video
     * appears only once. Otherwise it appends the song and refreshes numOfSongs.
     */
    public void addSong(@Nullable SongList song) {
        if (song != null && !songs.contains(song)) {
            // ID一样就是同一首歌
            for (SongList iSong : songs) {
                if (iSong.youtube_id.equals(song.youtube_id)) {
                    return;
                }
            }
            songs.add(song);
            numOfSongs = songs.size();
        }
    }

    /**
     * Runs the same duplicate checks, then inserts at index and shifts later songs right. index
     * must be between 0 and songs.size(), or List.add throws IndexOutOfBoundsException.
     * playingIndex is not adjusted here.
     */
    public void addSong(@Nullable SongList song, int index) {
        if (song != null && !songs.contains(song)) {
            // ID一样就是同一首歌
            for (SongList iSong : songs) {
                if (iSong.youtube_id.equals(song.youtube_id)) {
                    return;
                }
            }
            songs.add(index, song);
            numOfSongs = songs.size();
        }
    }

    /**
     * The parameter songs shadows the field, which is why this.songs is used. Unlike the
     * single-song overloads, the batch gets no duplicate check.
     */
    public void addSong(@Nullable List<SongList> songs, int index) {
        if (songs != null && !songs.isEmpty()) {
            this.songs.addAll(index, songs);
            numOfSongs = this.songs.size();
        }
    }

    /**
     * 尝试从列表中移除歌曲
     *
     * @param song 传入 null 不做任何处理直接返回失败
     * @return true : 歌曲移出成功
     */
    public boolean removeSong(SongList song) {
        // Tries an equal object through indexOf first. If none is found, it falls back to matching
        // youtube_id, so a separate SongList object for the same video is still found. Only the
        // first match is removed, and a null song returns false.
        if(song!=null){
            int index;
            index = songs.indexOf(song);
            if (index == NO_POSITION) {
                for (Iterator<SongList> it = songs.iterator(); it.hasNext();) {
                    // index begins at NO_POSITION (-1) and is incremented before each element, so
                    // it holds the position of the element just read.
                    ++index;
                    SongList next = it.next();
                    if (song.youtube_id.equals(next.youtube_id)) {
                        // Example: with [A, B, C, D] and D playing at 3, removing B moves the
                        // index to 2, still on D. Removing the playing song leaves the index where
                        // it is, now on the next song. If the removed song was the last one, the
                        // index points past the end, and getCurrentSong then gives null.
                        if (playingIndex > index) {
                            --playingIndex;
                        }
                        it.remove();
                        numOfSongs = songs.size();
                        return true;
                    }
                }
            } else {
                SongList remove = songs.remove(index);
                if (remove != null) {
                    if (playingIndex > index) {
                        --playingIndex;
                    }
                    numOfSongs = songs.size();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 准备播放, 列表不为空时返回 true
     *
     */
    public boolean prepare() {
        // Only NO_POSITION is reset to 0. Any other index is kept without a range check.
        if (!songs.isEmpty()) {
            if (playingIndex == NO_POSITION) {
                playingIndex = 0;
            }
            return true;
        }
        return false;
    }

    public SongList getCurrentSong() {
        // Returns null when nothing is selected, when songs is null, or when playingIndex is at or
        // beyond the list size.
        return playingIndex != NO_POSITION && songs != null && songs.size() > playingIndex ? songs.get(playingIndex) : null;
    }

    /**
     * True whenever the list has songs. In LIST mode, last() wraps from the top to the bottom
     * instead of stopping.
     */
    public boolean hasLast() {
        if(songs!=null && songs.size()!=0){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Moves backward. With 3 songs, index 0 goes to -1 and wraps to 2, and starting from
     * NO_POSITION also lands on 2. SHUFFLE picks a random different index, and any other mode
     * keeps the current index.
     */
    public SongList last() {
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

    /**
     * 是否还有下一首歌
     * 不会对{@link #playingIndex} 进行操作
     *
     * @param fromComplete 是否是由播放完成而触发的
     */
    public boolean hasNext(boolean fromComplete) {
        // False for an empty list, or when playback finished on the last song in LIST mode.
        // Example: with 3 songs, fromComplete true and index 2, 2 + 1 >= 3 gives false. With
        // fromComplete false, the same state gives true, because next() wraps to 0. SHUFFLE and
        // other modes on a non-empty list give true.
        return !songs.isEmpty() && !(fromComplete && playMode == PlayMode.LIST && playingIndex + 1 >= songs.size());
    }

    /**
     * Advances. With 3 songs, index 2 becomes 3 and wraps to 0, and NO_POSITION becomes 0. SHUFFLE
     * picks a random different index. Any other mode returns the current song again, which throws
     * if playingIndex is still NO_POSITION.
     */
    public SongList next() {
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
     * Draws from 0 to size - 1 and retries while the result matches playingIndex, but only when
     * there is more than one song. With one song it returns 0 at once. An empty list makes
     * nextInt(0) throw IllegalArgumentException.
     */
    private int randomPlayIndex() {
        int radIndex;
        do {
            radIndex = new Random().nextInt(songs.size());
            // 同一首歌只有一首时直接返回
            // 在前后索引相同的情况下如果列表大于1进行重新随机
        } while (songs.size() > 1 && radIndex == playingIndex);

        return radIndex;
    }

}
