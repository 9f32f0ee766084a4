/*
 * Maps Music objects to rows of the SQLite table music through greenDAO. createTable and dropTable
 * manage the schema. The two bindValues overloads write an entity's ten fields into statement
 * parameters 1 to 10, and the readEntity overloads read them back from a cursor, starting at a
 * column offset. Properties gives the same columns ordinals 0 to 9, so the CREATE statement, the
 * bind indices (ordinal plus one) and the cursor offsets must stay aligned. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, where getKey and hasKey find it.
 */
package play.young.radio.localplayer.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import play.young.radio.localplayer.Music;

/** 
 * DAO for table "music".
*/
public class MusicDao extends AbstractDao<Music, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable; renaming the table means
     * changing all three together.
     */
    public static final String TABLENAME = "music";

    /**
     * Properties of entity Music.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column, marked by the true argument; readKey and readEntity read it
         * at cursor offset plus 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * songId and type are Java ints on NOT NULL columns, so they are always bound and read
         * without a null check.
         */
        public final static Property SongId = new Property(1, int.class, "songId", false, "songid");
        public final static Property Type = new Property(2, int.class, "type", false, "type");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property Artist = new Property(4, String.class, "artist", false, "artist");
        public final static Property Album = new Property(5, String.class, "album", false, "album");
        public final static Property Path = new Property(6, String.class, "path", false, "path");
        public final static Property FileName = new Property(7, String.class, "fileName", false, "filename");
        /**
         * Duration is a boxed Long, so its column accepts NULL, while FileSize below is a
         * primitive long on a NOT NULL column.
         */
        public final static Property Duration = new Property(8, Long.class, "duration", false, "duration");
        public final static Property FileSize = new Property(9, long.class, "fileSize", false, "filesize");
    }


    public MusicDao(DaoConfig config) {
        super(config);
    }
    
    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "music", so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"music\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"songid\" INTEGER NOT NULL ," + // 1: songId
                "\"type\" INTEGER NOT NULL ," + // 2: type
                "\"title\" TEXT," + // 3: title
                "\"artist\" TEXT," + // 4: artist
                "\"album\" TEXT," + // 5: album
                "\"path\" TEXT," + // 6: path
                "\"filename\" TEXT," + // 7: fileName
                "\"duration\" INTEGER," + // 8: duration
                "\"filesize\" INTEGER NOT NULL );"); // 9: fileSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"music\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // The statement is reused between entities, and a null field skips its bind; clearing
        // first makes that parameter NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL, so the AUTOINCREMENT column picks the next
            // row id on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSongId());
        stmt.bindLong(3, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(5, artist);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(6, album);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(8, fileName);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(9, duration);
        }
        // Each parameter index is the property ordinal plus one: fileSize has ordinal 9 and binds
        // to 10.
        stmt.bindLong(10, entity.getFileSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        // Same bindings as the DatabaseStatement overload, but for the platform SQLiteStatement; a
        // column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSongId());
        stmt.bindLong(3, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(5, artist);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(6, album);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(8, fileName);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(9, duration);
        }
        stmt.bindLong(10, entity.getFileSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: 0 for a plain query,
        // later when other tables' columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Music readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 9. Nullable columns become null, while the NOT NULL
        // int and long columns are read directly.
        Music entity = new Music( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // songId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // artist
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // album
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileName
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // duration
            cursor.getLong(offset + 9) // fileSize
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        // Refills an existing object in place instead of allocating one, using the same offsets as
        // the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSongId(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtist(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAlbum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setFileSize(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        // The INTEGER PRIMARY KEY is the SQLite row id, so the inserted entity takes it here; for
        // example, the first insert into an empty table yields rowId 1 and setId(1).
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Music entity) {
        // Yields null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Music entity) {
        // Unlike getKey, this does not check the entity itself for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on these entities after they are loaded.
        return true;
    }
    
}
