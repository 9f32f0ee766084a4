/*
 * Serializable bean holding one video record: a nullable Long id, a name, a cover, int counts and
 * category, a YouTube id, a defaultStr string and an int videoId. All fields are read and written
 * through plain getters and setters.
 */
package play.young.radio.data.dbtable;

import java.io.Serializable;

public class YtbFavVideo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds, as long as the
     * field set stays compatible.
     */
    private static final long serialVersionUID = -233316923974658771L;
    private Long id;
    private String name;
    private String cover;
    private int browsercount;
    private int category;
    private String youtubeid;
    private String defaultStr;
    private int videoId;

    /**
     * The arguments come in a different order from the field declarations: videoId is seventh and
     * defaultStr is last, so positional callers must follow this order.
     */
    public YtbFavVideo(Long id, String name, String cover, int browsercount, int category, String youtubeid, int videoId, String defaultStr) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.browsercount = browsercount;
        this.category = category;
        this.youtubeid = youtubeid;
        this.videoId = videoId;
        this.defaultStr = defaultStr;
    }

    /**
     * The no-argument constructor leaves id, name, cover, youtubeid and defaultStr null and every
     * int field at 0.
     */
    public YtbFavVideo() {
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getBrowsercount() {
        return browsercount;
    }

    public void setBrowsercount(int browsercount) {
        this.browsercount = browsercount;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getYoutubeid() {
        return youtubeid;
    }

    public void setYoutubeid(String youtubeid) {
        this.youtubeid = youtubeid;
    }

    public String getDefaultStr() {
        return defaultStr;
    }

    public void setDefaultStr(String defaultStr) {
        this.defaultStr = defaultStr;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
