/*
 * A LiteOrm entity stored in table redpointbean, with an auto-increment id. It holds one row per
 * unique playlistId, with a name, a boolean flag, a second boolean and a free-form extras string.
 * The public constants are string names kept alongside the entity for callers.
 */
package play.young.radio.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("redpointbean")
public class RedPointBean implements Serializable {

    public static final String FAVORITE_NAME = "favorite";
    public static final String DOWNLOAD_NAME = "download";
    public static final String COLUMN_PLAY_LIST_ID = "playlistid";
    public static final String COLUMN_LIST_NAME = "pointname";
    public static final String COLUMN_POINT = "haspoint";
    public static final String COLUMN_FAV_VIDEO = "column_fav_video";

    /**
     * Assigned by the library on insert. A newly built object holds 0 until a value is assigned.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    /**
     * Marked unique, so two rows with the same playlistId conflict.
     */
    @Unique
    private String playlistId;

    @Column(COLUMN_LIST_NAME)
    private String pointName;

    /**
     * Starts false, so a newly built row carries no point until setHasPoint(true) is called.
     */
    @Column(COLUMN_POINT)
    private boolean hasPoint = false;
    private String extras;

    /**
     * Also starts false. Its accessors are named isNet and setNet.
     */
    private boolean isNet = false;

    public boolean isNet() {
        return isNet;
    }

    public void setNet(boolean net) {
        isNet = net;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
