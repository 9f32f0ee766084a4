/*
 * A plain data holder for one song as the player's listeners receive it in
 * OnPlayerEventListener.onChange. Its fields are a row id, two int codes, title, artist, album,
 * path and file name strings, a duration and a file size, each with a getter and a setter. The
 * class holds no session and no lazy relations, so it works the same whether or not it was loaded
 * from the database.
 */
package play.young.radio.localplayer;

/**
 * A playable song of the local player: a downloaded file, with its file name standing in for
 * title, artist and album. Stored by MusicDao.
 */
public class Music {
    private Long id;
    /**
     * The two int codes default to 0 when they are never set, so 0 cannot be told apart from "not
     * given".
     */
    private int songId;
    private int type;
    private String title;
    private String artist;
    private String album;
    private String path;
    private String fileName;
    /**
     * Unlike fileSize, duration is a boxed Long and can be null, so a caller that unboxes
     * getDuration() into a long must check for null first.
     */
    private Long duration;
    private long fileSize;

    public Music(Long id, int songId, int type, String title, String artist, String album, String path,
            String fileName, Long duration, long fileSize) {
        this.id = id;
        this.songId = songId;
        this.type = type;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.path = path;
        this.fileName = fileName;
        this.duration = duration;
        this.fileSize = fileSize;
    }

    /**
     * Leaves the reference fields null and the numeric primitives 0.
     */
    public Music() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
