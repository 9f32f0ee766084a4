/*
 * Wires the six DAOs into one schema. The static helpers create or drop every table in one fixed
 * order. The constructor registers each DAO class so that its config lands in daoConfigMap, and
 * newSession hands that map to a DaoSession. DevOpenHelper calls createAllTables on first open and
 * drops and recreates everything when the version changes.
 */
package play.young.radio.localplayer.db.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs that DaoSession registers.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DevOpenHelper.onUpgrade run on existing databases, which erases
     * their rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        YtbFavVideoDao.createTable(db, ifNotExists);
        FolderDao.createTable(db, ifNotExists);
        LocalMusicDao.createTable(db, ifNotExists);
        LocalPlayListDao.createTable(db, ifNotExists);
        MusicDao.createTable(db, ifNotExists);
        MusicJoinPlayListDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        YtbFavVideoDao.dropTable(db, ifExists);
        FolderDao.dropTable(db, ifExists);
        LocalMusicDao.dropTable(db, ifExists);
        LocalPlayListDao.dropTable(db, ifExists);
        MusicDao.dropTable(db, ifExists);
        MusicJoinPlayListDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(YtbFavVideoDao.class);
        registerDaoClass(FolderDao.class);
        registerDaoClass(LocalMusicDao.class);
        registerDaoClass(LocalPlayListDao.class);
        registerDaoClass(MusicDao.class);
        registerDaoClass(MusicJoinPlayListDao.class);
    }

    public DaoSession newSession() {
        // With the Session identity scope, loading the same key twice within one session returns
        // the same object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates every table on first open. WARNING: an upgrade drops all tables and creates them
     * again, so the stored rows are lost.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because no table exists yet on first open, so plain CREATE
            // TABLE is used.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so that a table missing from the old schema does not make the drop
            // fail before the tables are recreated.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
