/*
 * Stored as a row of the favytbplaylist table through the LiteOrm annotations below, and exposed
 * as a FavYtbItem beside FavYtbChannel. Serializable lets it be written with Java serialization.
 */
package play.young.radio.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * A favourite YouTube playlist. playlistId is unique, so favouriting the same list twice is
 * refused by the Abort insert.
 */
@Table("favytbplaylist")
public class FavYtbPlayList implements Serializable, FavYtbItem {

    /**
     * The database assigns this key by auto-increment; with no setter, a freshly built object
     * holds 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    /**
     * The uniqueness rule covers playlistId only; title and url may repeat across rows.
     */
    @Unique
    private String playlistId;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
