package play.young.radio.data.db;

import com.litesuits.orm.LiteOrm;

import play.young.radio.base.App;

/**
 * One cascade LiteOrm on the file young_radio.db, so that playlists keep their songs and the
 * local playlist its local songs.
 */
public class LiteOrmHelper {

    private static final String DB_NAME = "young_radio.db";

    private static LiteOrm sInstance;

    public static synchronized LiteOrm getInstance() {
        if (sInstance == null) {
            sInstance = LiteOrm.newCascadeInstance(App.getInstance(), DB_NAME);
        }
        return sInstance;
    }
}
