/*
 * A plain data holder for one music file on the device. It carries the row id, the id of its
 * folder row, a display name, the file path, three long values and a free string, each with a
 * getter and a setter. The DAO fills it and passes in its session through __setDaoSession.
 * Folder.getMusicList and LocalPlayList.getLocalMusics return lists of it, and PlayService shows
 * its name as the notification title.
 */
package play.young.radio.localplayer;

import play.young.radio.localplayer.db.greendao.DaoSession;

/**
 * A music file on the device, stored by LocalMusicDao in table "localmusic". leaderId is the id of
 * the Folder row of its directory.
 */
public class LocalMusic {
    /**
     * Boxed so that it can be null before the row has an id.
     */
    private Long id;
    private Long leaderId;
    private String name;
    private String localPath;
    /**
     * These three are primitive longs, so a value that was never set reads as 0, never null.
     */
    private long duration;
    private long fileSize;
    private long lastModify;
    private String defExtra;

    /** Set by the DAO when the entity is loaded or stored. */
    private transient DaoSession daoSession;

    /**
     * Takes every field in column order, so a full row can be built in one call.
     */
    public LocalMusic(Long id, Long leaderId, String name, String localPath, long duration, long fileSize,
            long lastModify, String defExtra) {
        this.id = id;
        this.leaderId = leaderId;
        this.name = name;
        this.localPath = localPath;
        this.duration = duration;
        this.fileSize = fileSize;
        this.lastModify = lastModify;
        this.defExtra = defExtra;
    }

    /**
     * Leaves the reference fields null and the long fields 0 until the setters run.
     */
    public LocalMusic() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(Long leaderId) {
        this.leaderId = leaderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getLastModify() {
        return lastModify;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public String getDefExtra() {
        return defExtra;
    }

    public void setDefExtra(String defExtra) {
        this.defExtra = defExtra;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
