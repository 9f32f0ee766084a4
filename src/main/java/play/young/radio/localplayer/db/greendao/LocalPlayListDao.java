/*
 * Maps LocalPlayList to the localplaylist table for greenDAO, with the same pattern as the other
 * DAOs. Properties fixes columns 0 to 3, createTable declares them, bindValues fills slots 1 to 4,
 * and readEntity reads them back from a cursor offset. type is a primitive int stored in a NOT
 * NULL column, so it is always bound and read without a null check. attachEntity hands the session
 * to each loaded or stored list so that getLocalMusics can follow the join table.
 */
package play.young.radio.localplayer.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import play.young.radio.localplayer.LocalPlayList;

/** 
 * DAO for table "localplaylist".
*/
public class LocalPlayListDao extends AbstractDao<LocalPlayList, Long> {

    public static final String TABLENAME = "localplaylist";

    /**
     * Properties of entity LocalPlayList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        /**
         * 1 marks the device list and the folder lists.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "type");
        /**
         * The property is named folderPath but the column is spelled folderpath; the Property
         * carries both names for the query builders.
         */
        public final static Property FolderPath = new Property(3, String.class, "folderPath", false, "folderpath");
    }

    /**
     * Kept here so that attachEntity can pass it on to entities.
     */
    private DaoSession daoSession;


    public LocalPlayListDao(DaoConfig config) {
        super(config);
    }
    
    public LocalPlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // type is declared NOT NULL, which matches the primitive field that always has a value.
        db.execSQL("CREATE TABLE " + constraint + "\"localplaylist\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"type\" INTEGER NOT NULL ," + // 2: type
                "\"folderpath\" TEXT);"); // 3: folderPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"localplaylist\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPlayList entity) {
        // Clears the bindings so that null name or folderPath fields are stored as NULL rather
        // than left over from the last entity bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the id is null, slot 1 stays unbound and AUTOINCREMENT picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // type is bound without a check, so a list whose type was never set is stored as 0, not
        // NULL.
        stmt.bindLong(3, entity.getType());
 
        String folderPath = entity.getFolderPath();
        if (folderPath != null) {
            stmt.bindString(4, folderPath);
        }
    }

    /**
     * The platform SQLiteStatement overload must bind exactly as the one above does.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPlayList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType());
 
        String folderPath = entity.getFolderPath();
        if (folderPath != null) {
            stmt.bindString(4, folderPath);
        }
    }

    @Override
    protected final void attachEntity(LocalPlayList entity) {
        super.attachEntity(entity);
        // Without this session, getLocalMusics on the list throws DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalPlayList readEntity(Cursor cursor, int offset) {
        // The getInt call for type has no isNull check, which the NOT NULL column allows.
        LocalPlayList entity = new LocalPlayList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // folderPath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalPlayList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same column order as the constructor form; updates an entity that already exists.
        entity.setType(cursor.getInt(offset + 2));
        entity.setFolderPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalPlayList entity, long rowId) {
        // Writing the row id back turns a new list into a stored one, so hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalPlayList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalPlayList entity) {
        // A list without an id counts as new, so save inserts it rather than updating it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
