/*
 * Maps LocalMusic objects to rows of the localmusic table through greenDAO. It creates and drops
 * the table, binds an object's fields to statement parameters for insert and update, rebuilds
 * objects from cursor rows, and copies the autoincrement id back after an insert. Columns keep the
 * same order in Properties, createTable, bindValues and readEntity, so a new column must take the
 * same position in all four. Two lazily built, cached queries load the tracks of a folder by
 * leaderId and the tracks of a playlist through the join table.
 */
package play.young.radio.localplayer.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.MusicJoinPlayList;

/** 
 * DAO for table "localmusic".
*/
public class LocalMusicDao extends AbstractDao<LocalMusic, Long> {

    public static final String TABLENAME = "localmusic";

    /**
     * Properties of entity LocalMusic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal must match the cursor offset used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property LeaderId = new Property(1, Long.class, "leaderId", false, "LEADER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property LocalPath = new Property(3, String.class, "localPath", false, "localpath");
        public final static Property Duration = new Property(4, long.class, "duration", false, "duration");
        public final static Property FileSize = new Property(5, long.class, "fileSize", false, "filesize");
        public final static Property LastModify = new Property(6, long.class, "lastModify", false, "lastmodify");
        public final static Property DefExtra = new Property(7, String.class, "defExtra", false, "defextra");
    }

    private Query<LocalMusic> folder_MusicListQuery;
    private Query<LocalMusic> localPlayList_LocalMusicsQuery;
    /**
     * Stored so that attachEntity can give each loaded entity this session.
     */
    private DaoSession daoSession;


    public LocalMusicDao(DaoConfig config) {
        super(config);
    }
    
    public LocalMusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a table that already exists is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // localpath is UNIQUE, so a plain insert of a second row with the same path fails with a
        // constraint error. id uses AUTOINCREMENT, so ids of deleted rows are not handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"localmusic\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LEADER_ID\" INTEGER," + // 1: leaderId
                "\"name\" TEXT NOT NULL ," + // 2: name
                "\"localpath\" TEXT NOT NULL UNIQUE ," + // 3: localPath
                "\"duration\" INTEGER NOT NULL ," + // 4: duration
                "\"filesize\" INTEGER NOT NULL ," + // 5: fileSize
                "\"lastmodify\" INTEGER NOT NULL ," + // 6: lastModify
                "\"defextra\" TEXT);"); // 7: defExtra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"localmusic\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalMusic entity) {
        // Statements are reused, so bindings are cleared first; otherwise a null field would keep
        // the previous entity's value. Unbound parameters are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes start at 1, one above the Properties ordinal. A null id is left
            // unbound, so SQLite assigns the next id.
            stmt.bindLong(1, id);
        }
 
        Long leaderId = entity.getLeaderId();
        if (leaderId != null) {
            stmt.bindLong(2, leaderId);
        }
        // name and localPath are bound with no null check, in line with their NOT NULL columns.
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getLocalPath());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getFileSize());
        stmt.bindLong(7, entity.getLastModify());
 
        String defExtra = entity.getDefExtra();
        if (defExtra != null) {
            stmt.bindString(8, defExtra);
        }
    }

    /**
     * Binds the same fields as the method above, for the platform SQLiteStatement type; the two
     * copies must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalMusic entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long leaderId = entity.getLeaderId();
        if (leaderId != null) {
            stmt.bindLong(2, leaderId);
        }
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getLocalPath());
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getFileSize());
        stmt.bindLong(7, entity.getLastModify());
 
        String defExtra = entity.getDefExtra();
        if (defExtra != null) {
            stmt.bindString(8, defExtra);
        }
    }

    @Override
    protected final void attachEntity(LocalMusic entity) {
        super.attachEntity(entity);
        // Gives every entity attached here a reference to this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. It is nonzero when they
        // follow another table's columns in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalMusic readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getLong on NULL yields 0 rather
        // than null.
        LocalMusic entity = new LocalMusic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leaderId
            cursor.getString(offset + 2), // name
            cursor.getString(offset + 3), // localPath
            cursor.getLong(offset + 4), // duration
            cursor.getLong(offset + 5), // fileSize
            cursor.getLong(offset + 6), // lastModify
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // defExtra
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalMusic entity, int offset) {
        // Refreshes an existing object field by field, so references already held to it stay
        // valid.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeaderId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setLocalPath(cursor.getString(offset + 3));
        entity.setDuration(cursor.getLong(offset + 4));
        entity.setFileSize(cursor.getLong(offset + 5));
        entity.setLastModify(cursor.getLong(offset + 6));
        entity.setDefExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalMusic entity, long rowId) {
        // Copies the row id that SQLite assigned back into the entity; for example, the first
        // insert into an empty table gives id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalMusic entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalMusic entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "musicList" to-many relationship of Folder. */
    public List<LocalMusic> _queryFolder_MusicList(Long leaderId) {
        // The query is built once, under the DAO's lock. forCurrentThread then gives each thread
        // its own copy, so parameters set here do not clash across threads.
        synchronized (this) {
            if (folder_MusicListQuery == null) {
                QueryBuilder<LocalMusic> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LeaderId.eq(null));
                folder_MusicListQuery = queryBuilder.build();
            }
        }
        Query<LocalMusic> query = folder_MusicListQuery.forCurrentThread();
        // Parameter 0 is set to leaderId for this call, so one cached query serves every folder.
        query.setParameter(0, leaderId);
        return query.list();
    }

    /** Internal query to resolve the local musics of a LocalPlayList through MusicJoinPlayList. */
    public List<LocalMusic> _queryLocalPlayList_LocalMusics(Long playylistId) {
        synchronized (this) {
            if (localPlayList_LocalMusicsQuery == null) {
                QueryBuilder<LocalMusic> queryBuilder = queryBuilder();
                // Joins MusicJoinPlayList rows whose MusicId equals this table's id, then filters
                // them by playlist, giving the tracks linked to that playlist.
                queryBuilder.join(MusicJoinPlayList.class, MusicJoinPlayListDao.Properties.MusicId)
                    .where(MusicJoinPlayListDao.Properties.PlayylistId.eq(playylistId));
                localPlayList_LocalMusicsQuery = queryBuilder.build();
            }
        }
        Query<LocalMusic> query = localPlayList_LocalMusicsQuery.forCurrentThread();
        // Parameter 0 is set to playylistId on every call, the first one included, so the results
        // follow the argument given now.
        query.setParameter(0, playylistId);
        return query.list();
    }

}
