/*
 * Stores links between a playlist id and a music id through greenDAO, as rows of the table
 * musicjoinplaylist, one row per link. Each row has its own AUTOINCREMENT id. Both link columns
 * are nullable INTEGERs with no foreign key or uniqueness constraint, so the same pair can be
 * stored more than once. bindValues writes the columns in Properties order to parameters 1 to 3,
 * readEntity reads them back from a cursor offset, and updateKeyAfterInsert stores the new row id
 * in the entity.
 */
package play.young.radio.localplayer.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import play.young.radio.localplayer.MusicJoinPlayList;

/** 
 * DAO for table "musicjoinplaylist", the join of LocalPlayList and LocalMusic.
*/
public class MusicJoinPlayListDao extends AbstractDao<MusicJoinPlayList, Long> {

    public static final String TABLENAME = "musicjoinplaylist";

    /**
     * Properties of entity MusicJoinPlayList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * The property and column names are spelled playylistId and playylistid, so QueryBuilder
         * conditions on the playlist side must use PlayylistId exactly.
         */
        public final static Property PlayylistId = new Property(1, Long.class, "playylistId", false, "playylistid");
        public final static Property MusicId = new Property(2, Long.class, "musicId", false, "musicid");
    }


    public MusicJoinPlayListDao(DaoConfig config) {
        super(config);
    }
    
    public MusicJoinPlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again is a no-op rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"musicjoinplaylist\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"playylistid\" INTEGER," + // 1: playylistId
                "\"musicid\" INTEGER);"); // 2: musicId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"musicjoinplaylist\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicJoinPlayList entity) {
        // Clearing is needed because any null field below skips its bind; otherwise the reused
        // statement would keep the last entity's value for that parameter.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT id.
            stmt.bindLong(1, id);
        }
 
        Long playylistId = entity.getPlayylistId();
        if (playylistId != null) {
            // A null playlist or music id is stored as NULL, not 0.
            stmt.bindLong(2, playylistId);
        }
 
        Long musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindLong(3, musicId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicJoinPlayList entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; both must bind the same
        // indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long playylistId = entity.getPlayylistId();
        if (playylistId != null) {
            stmt.bindLong(2, playylistId);
        }
 
        Long musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindLong(3, musicId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MusicJoinPlayList readEntity(Cursor cursor, int offset) {
        // All three columns are nullable, so each is checked with isNull before getLong.
        MusicJoinPlayList entity = new MusicJoinPlayList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // playylistId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // musicId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MusicJoinPlayList entity, int offset) {
        // Refills an existing object with the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayylistId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMusicId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MusicJoinPlayList entity, long rowId) {
        // The row id SQLite returns is the INTEGER PRIMARY KEY, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MusicJoinPlayList entity) {
        // Returns null both for a null entity and for one that has not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicJoinPlayList entity) {
        // Unlike getKey, a null entity is not checked here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update loaded link rows.
        return true;
    }
    
}
