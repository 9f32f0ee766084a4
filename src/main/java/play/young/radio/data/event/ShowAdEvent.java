package play.young.radio.data.event;

import android.content.Context;

import play.young.radio.data.bean.PlayList;

/**
 * Where to go after the interstitial ad. showType: 1 the player for playList (with type, source
 * and shuffed), 3 nothing more, 4 the local player for the file at path (type is the source),
 * 5 local playing of path with type, 6 local playing of path in the playlist playlistId.
 */
public class ShowAdEvent {

    private int showType;
    private Context context;
    private PlayList playList;
    private int type;
    private int source;
    private boolean shuffed;
    private String path;
    private long playlistId;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public PlayList getPlayList() {
        return playList;
    }

    public void setPlayList(PlayList playList) {
        this.playList = playList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public boolean isShuffed() {
        return shuffed;
    }

    public void setShuffed(boolean shuffed) {
        this.shuffed = shuffed;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
    }
}
