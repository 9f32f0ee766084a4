/*
 * Stored as a row of the favytbchannel table through the LiteOrm annotations below, and exposed as
 * a FavYtbItem so lists of saved items can hold it beside FavYtbPlayList. Serializable lets it be
 * written with Java serialization.
 */
package play.young.radio.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * A favourite YouTube channel, kept with its uploads playlist. playlistId is unique, as in
 * FavYtbPlayList.
 */
@Table("favytbchannel")
public class FavYtbChannel implements Serializable, FavYtbItem {

    /**
     * The key is marked for auto-increment by the database; there is no setter, so a newly built
     * object holds 0 here.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    /**
     * Only playlistId carries the unique rule; channelId may repeat across rows.
     */
    @Unique
    private String playlistId;
    private String channelId;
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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
