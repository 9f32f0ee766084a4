/*
 * A song record that serves both as a LiteOrm row in table songlist and as a list item through the
 * adapter library's MultiItemEntity. The row is keyed by youtube_id, which the code assigns
 * itself. Duration and views are marked @Ignore, so they live only in memory, and they are also
 * left out of equals and hashCode. equals and hashCode use the same eight fields, which keeps them
 * consistent.
 */
package play.young.radio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("songlist")
public class SongList implements Serializable, MultiItemEntity {

    /**
     * Maps the order field to column order_value. A column literally named order would clash with
     * the SQL keyword ORDER.
     */
    public static final String COLUMN_ORDER = "order_value";
    /**
     * Not the primary key and not auto-assigned. It stays 0 unless set, yet it still takes part in
     * equals and hashCode.
     */
    public int id;
    public String song_name;
    public String album_name;
    @Column(COLUMN_ORDER)
    public String order;
    public String artist_name;
    /**
     * Set by the caller, not generated. Because it is both primary key and unique, there is one
     * row per youtube_id.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String youtube_id;
    public boolean favorite;
    public Date updatedAt;//最近更新时间
    @Ignore
    public String duration;
    @Ignore
    public String views;

    /**
     * Leaves id at 0 and updatedAt null.
     */
    public SongList(String song_name, String album_name, String order, String artist_name, String youtube_id) {
        this.song_name = song_name;
        this.album_name = album_name;
        this.order = order;
        this.artist_name = artist_name;
        this.youtube_id = youtube_id;
    }

    /**
     * Leaves youtube_id, the primary key, null until setYoutube_id is called.
     */
    public SongList(String song_name, String album_name, String order, String artist_name) {
        this.song_name = song_name;
        this.album_name = album_name;
        this.order = order;
        this.artist_name = artist_name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }


    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    /**
     * Always returns 0, so an adapter sees every SongList as the same item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Two songs with the same youtube_id are still unequal if id, favorite, updatedAt or any name
     * field differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SongList songList = (SongList) o;

        if (id != songList.id) return false;
        if (favorite != songList.favorite) return false;
        if (song_name != null ? !song_name.equals(songList.song_name) : songList.song_name != null)
            return false;
        if (album_name != null ? !album_name.equals(songList.album_name) : songList.album_name != null)
            return false;
        if (order != null ? !order.equals(songList.order) : songList.order != null) return false;
        if (artist_name != null ? !artist_name.equals(songList.artist_name) : songList.artist_name != null)
            return false;
        if (youtube_id != null ? !youtube_id.equals(songList.youtube_id) : songList.youtube_id != null)
            return false;
        return updatedAt != null ? updatedAt.equals(songList.updatedAt) : songList.updatedAt == null;
    }

    /**
     * Folds the same fields as equals using a multiplier of 31. For example, with id 0, every
     * string and updatedAt null and favorite true, the result is 31*(31*0+1)+0 = 31. Changing any
     * of these fields changes the hash, so a SongList held in a hash-based set or map is no longer
     * found after such a change.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (song_name != null ? song_name.hashCode() : 0);
        result = 31 * result + (album_name != null ? album_name.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + (artist_name != null ? artist_name.hashCode() : 0);
        result = 31 * result + (youtube_id != null ? youtube_id.hashCode() : 0);
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }
}
