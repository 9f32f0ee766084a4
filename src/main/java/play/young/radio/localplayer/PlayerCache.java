package play.young.radio.localplayer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The list the local player plays from, kept for the whole process.
 */
public class PlayerCache {

    private static final PlayerCache INSTANCE = new PlayerCache();

    private final List<LocalMusic> localMusicList = new ArrayList<>();

    private PlayerCache() {
    }

    public static PlayerCache get() {
        return INSTANCE;
    }

    /** App calls it at start: the list starts empty. */
    public void init(Context context) {
        localMusicList.clear();
    }

    public List<LocalMusic> getLocalMusicList() {
        return localMusicList;
    }

    /** Replaces the list; the player keeps playing its current song. */
    public void setLocalMusicList(List<LocalMusic> musics) {
        if (musics == localMusicList) {
            return;
        }
        localMusicList.clear();
        if (musics != null) {
            localMusicList.addAll(musics);
        }
    }
}
