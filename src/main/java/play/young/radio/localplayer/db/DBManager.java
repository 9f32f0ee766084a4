/*
 * Holds one process-wide set of greenDAO data-access objects over a single SQLite file. get()
 * lazily creates the singleton. init(Context) opens or creates the database, upgrades it without
 * dropping data, and takes each DAO from one session; the getters then hand those DAOs out. init
 * must run before any getter, or the getters return null.
 */
package play.young.radio.localplayer.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import play.young.radio.localplayer.db.greendao.DaoMaster;
import play.young.radio.localplayer.db.greendao.DaoSession;
import play.young.radio.localplayer.db.greendao.FolderDao;
import play.young.radio.localplayer.db.greendao.LocalMusicDao;
import play.young.radio.localplayer.db.greendao.LocalPlayListDao;
import play.young.radio.localplayer.db.greendao.MusicDao;
import play.young.radio.localplayer.db.greendao.MusicJoinPlayListDao;
import play.young.radio.localplayer.db.greendao.YtbFavVideoDao;

/**
 * 数据库管理类
 */
public class DBManager {
    private static final String DB_NAME = "database";
    private static DBManager mInstance;

    private MusicDao musicDao;
    private LocalMusicDao localMusicDao;
    private LocalPlayListDao localPlayListDao;
    private MusicJoinPlayListDao musicJoinPlayListDao;
    private FolderDao folderDao;
    private YtbFavVideoDao ytbFavVideoDao;

    private DBManager() {}

    /**
     * Creation is synchronized on the class, so two threads calling for the first time at once
     * still share one instance. Calling get does not open the database; init does that.
     */
    public static DBManager get() {
        synchronized (DBManager.class) {
            if (mInstance == null) {
                mInstance = new DBManager();
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        // DevOpenHelper is subclassed only to replace its upgrade step. Its default upgrade drops
        // every table and recreates it.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // Keeps the stored rows: only tables that the older schema lacks are created.
                DaoMaster.createAllTables(db, true);
            }
        };
        // Opening the database creates the file and its tables on first use, or runs the upgrade
        // above when the stored schema version is older.
        Database db = helper.getWritableDb();
        // All six DAOs come from this one session, so they share its identity scopes.
        DaoSession daoSession = new DaoMaster(db).newSession();
        musicDao = daoSession.getMusicDao();
        localMusicDao = daoSession.getLocalMusicDao();
        localPlayListDao = daoSession.getLocalPlayListDao();
        musicJoinPlayListDao = daoSession.getMusicJoinPlayListDao();
        folderDao = daoSession.getFolderDao();
        ytbFavVideoDao = daoSession.getYtbFavVideoDao();
    }

    public MusicDao getMusicDao() {
        return musicDao;
    }

    public LocalMusicDao getLocalMusicDao() {
        return localMusicDao;
    }

    public LocalPlayListDao getLocalPlayListDao() {
        return localPlayListDao;
    }

    public MusicJoinPlayListDao getMusicJoinPlayListDao() {
        return musicJoinPlayListDao;
    }

    public FolderDao getFolderDao() {
        return folderDao;
    }

    public YtbFavVideoDao getYtbFavVideoDao() {
        return ytbFavVideoDao;
    }
}
