package play.young.radio.localplayer;

import org.greenrobot.greendao.DaoException;

import java.util.List;

import play.young.radio.localplayer.db.greendao.DaoSession;

/**
 * A directory that holds local music (FolderDao). Its music is every LocalMusic whose leaderId is
 * this id.
 */
public class Folder {
    private Long id;
    private String path;
    private String name;
    private List<LocalMusic> musicList;

    /** Set by the DAO when the entity is loaded or stored; resolves musicList. */
    private transient DaoSession daoSession;

    public Folder(Long id, String path, String name) {
        this.id = id;
        this.path = path;
        this.name = name;
    }

    public Folder() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Loaded from LocalMusicDao on the first call and kept afterwards. A folder that was never
     * stored or loaded has no session and throws.
     */
    public List<LocalMusic> getMusicList() {
        if (musicList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<LocalMusic> musicListNew = daoSession.getLocalMusicDao()._queryFolder_MusicList(id);
            synchronized (this) {
                if (musicList == null) {
                    musicList = musicListNew;
                }
            }
        }
        return musicList;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
