package play.young.radio.localplayer;

import org.greenrobot.greendao.DaoException;

import java.util.List;

import play.young.radio.localplayer.db.greendao.DaoSession;

/**
 * A playlist of device music (LocalPlayListDao). type 1 marks the device list and the lists made
 * from folders, whose folderPath is set. Its music is joined through MusicJoinPlayList.
 */
public class LocalPlayList {
    private Long id;
    private String name;
    private int type;
    private String folderPath;
    private List<LocalMusic> localMusics;

    /** Set by the DAO when the entity is loaded or stored; resolves localMusics. */
    private transient DaoSession daoSession;

    public LocalPlayList(Long id, String name, int type, String folderPath) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.folderPath = folderPath;
    }

    public LocalPlayList() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    /**
     * Loaded through the join table on the first call and kept afterwards. A list that was never
     * stored or loaded has no session and throws.
     */
    public List<LocalMusic> getLocalMusics() {
        if (localMusics == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<LocalMusic> localMusicsNew = daoSession.getLocalMusicDao()._queryLocalPlayList_LocalMusics(id);
            synchronized (this) {
                if (localMusics == null) {
                    localMusics = localMusicsNew;
                }
            }
        }
        return localMusics;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
