package play.young.radio.data.bean;

/**
 * A saved YouTube list as the "Me" page lists it: FavYtbPlayList, and FavYtbChannel with its uploads
 * playlist.
 */
public interface FavYtbItem {
    String getPlaylistId();

    String getTitle();

    String getUrl();
}
