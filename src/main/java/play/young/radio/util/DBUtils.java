/*
 * Creates a new PlayList on each call, setting only its favorite flag and a name taken from one of
 * the two key constants; every other field keeps PlayList's default.
 */
package play.young.radio.util;

import android.content.Context;

import play.young.radio.data.bean.PlayList;

public class DBUtils {
    public static PlayList generateFavoritePlayList(Context context) {
        PlayList playList = new PlayList();
        playList.favorite = true;
        playList.name = _KEY_FAVORITE;
        return playList;
    }

    /**
     * Each key's value spells out its own identifier.
     */
    public final static String _KEY_RECENTLY="_KEY_RECENTLY";
    public final static String _KEY_FAVORITE="_KEY_FAVORITE";

    public static PlayList generatePlayRecently(Context mContext) {
        PlayList playList = new PlayList();
        playList.favorite = false;
        playList.name = _KEY_RECENTLY;
        return playList;
    }
}
