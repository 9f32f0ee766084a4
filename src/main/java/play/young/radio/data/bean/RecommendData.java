/*
 * Describes one playlist through cover, tag, description, creator and name strings, its songs as
 * SongList items, and an int flag. The single constructor sets all seven values together, and
 * setters change them one at a time afterwards. The class is Serializable, and SongList is too, so
 * a whole instance with its songs can be written out as one object, provided the list
 * implementation is also Serializable.
 */
package play.young.radio.data.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendData implements Serializable {
    private String playlist_cover;
    private String playlist_tag;
    private String playlist_desc;
    private String playlist_creator;
    private String playlist_name;
    /**
     * The list passed in is stored as is, so later changes by the caller show up here.
     */
    private List<SongList> songs_info;
    private int fav_flag;

    /**
     * There is no no-argument constructor, so every instance is built with all seven values. Any
     * of the reference values may be null.
     */
    public RecommendData(String playlist_cover, String playlist_tag, String playlist_desc, String playlist_creator, String playlist_name, List<SongList> songs_info, int fav_flag) {
        this.playlist_cover = playlist_cover;
        this.playlist_tag = playlist_tag;
        this.playlist_desc = playlist_desc;
        this.playlist_creator = playlist_creator;
        this.playlist_name = playlist_name;
        this.songs_info = songs_info;
        this.fav_flag = fav_flag;
    }

    public String getPlaylist_cover() {
        return playlist_cover;
    }

    public void setPlaylist_cover(String playlist_cover) {
        this.playlist_cover = playlist_cover;
    }

    public String getPlaylist_tag() {
        return playlist_tag;
    }

    public void setPlaylist_tag(String playlist_tag) {
        this.playlist_tag = playlist_tag;
    }

    public String getPlaylist_desc() {
        return playlist_desc;
    }

    public void setPlaylist_desc(String playlist_desc) {
        this.playlist_desc = playlist_desc;
    }

    public String getPlaylist_creator() {
        return playlist_creator;
    }

    public void setPlaylist_creator(String playlist_creator) {
        this.playlist_creator = playlist_creator;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public void setPlaylist_name(String playlist_name) {
        this.playlist_name = playlist_name;
    }

    public List<SongList> getSongs_info() {
        return songs_info;
    }

    public void setSongs_info(List<SongList> songs_info) {
        this.songs_info = songs_info;
    }

    public int getFav_flag() {
        return fav_flag;
    }

    public void setFav_flag(int fav_flag) {
        this.fav_flag = fav_flag;
    }
}
