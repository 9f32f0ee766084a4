/*
 * Persists YtbFavVideo objects through greenDAO, in the table ytbfavvideo. The schema, the
 * Properties ordinals 0 to 7, the bind indices 1 to 8, the cursor offsets and the YtbFavVideo
 * constructor arguments all follow one column order, so adding or moving a column means changing
 * all of them together. String fields are nullable and are skipped when null. The three int fields
 * are NOT NULL and are always bound. After an insert, the row id is copied back into the entity.
 */
package play.young.radio.localplayer.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import play.young.radio.data.dbtable.YtbFavVideo;

/** 
 * DAO for table "ytbfavvideo". YtbFavVideo is a plain value holder, so nothing is attached to the
 * loaded entities.
*/
public class YtbFavVideoDao extends AbstractDao<YtbFavVideo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ytbfavvideo";

    /**
     * Properties of entity YtbFavVideo, in the order of its constructor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; its true argument marks it as the primary key that readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Cover = new Property(2, String.class, "cover", false, "cover");
        /**
         * Browsercount, Category and VideoId are primitive ints on NOT NULL columns; a field left
         * at 0 is stored as 0, never NULL.
         */
        public final static Property Browsercount = new Property(3, int.class, "browsercount", false, "browsercount");
        public final static Property Category = new Property(4, int.class, "category", false, "category");
        /**
         * Youtubeid is the UNIQUE text column, while VideoId is a separate integer column.
         */
        public final static Property Youtubeid = new Property(5, String.class, "youtubeid", false, "youtubeid");
        public final static Property VideoId = new Property(6, int.class, "videoId", false, "videoid");
        public final static Property DefaultStr = new Property(7, String.class, "defaultStr", false, "defaultstr");
    }


    public YtbFavVideoDao(DaoConfig config) {
        super(config);
    }
    
    public YtbFavVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // youtubeid is UNIQUE: favouriting a video again replaces its row, so a lookup by
        // youtubeid finds one row at most.
        db.execSQL("CREATE TABLE " + constraint + "\"ytbfavvideo\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"name\" TEXT," + // 1: name
                "\"cover\" TEXT," + // 2: cover
                "\"browsercount\" INTEGER NOT NULL ," + // 3: browsercount
                "\"category\" INTEGER NOT NULL ," + // 4: category
                "\"youtubeid\" TEXT UNIQUE ," + // 5: youtubeid
                "\"videoid\" INTEGER NOT NULL ," + // 6: videoId
                "\"defaultstr\" TEXT);"); // 7: defaultStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ytbfavvideo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YtbFavVideo entity) {
        // The reused statement is cleared first, so every field skipped as null below binds NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With no id, parameter 1 stays NULL, so AUTOINCREMENT assigns one.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        // Primitive ints cannot be null, so they are bound without a check.
        stmt.bindLong(4, entity.getBrowsercount());
        stmt.bindLong(5, entity.getCategory());
 
        String youtubeid = entity.getYoutubeid();
        if (youtubeid != null) {
            // A null youtubeid binds NULL; SQLite's UNIQUE lets several rows hold NULL, so only
            // non-null ids are kept distinct.
            stmt.bindString(6, youtubeid);
        }
        stmt.bindLong(7, entity.getVideoId());
 
        String defaultStr = entity.getDefaultStr();
        if (defaultStr != null) {
            stmt.bindString(8, defaultStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YtbFavVideo entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; both must use the same
        // indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        stmt.bindLong(4, entity.getBrowsercount());
        stmt.bindLong(5, entity.getCategory());
 
        String youtubeid = entity.getYoutubeid();
        if (youtubeid != null) {
            stmt.bindString(6, youtubeid);
        }
        stmt.bindLong(7, entity.getVideoId());
 
        String defaultStr = entity.getDefaultStr();
        if (defaultStr != null) {
            stmt.bindString(8, defaultStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the start of this entity's columns, offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public YtbFavVideo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 7. Text columns may come back null, while the NOT
        // NULL int columns are read with getInt directly.
        YtbFavVideo entity = new YtbFavVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
            cursor.getInt(offset + 3), // browsercount
            cursor.getInt(offset + 4), // category
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // youtubeid
            cursor.getInt(offset + 6), // videoId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // defaultStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, YtbFavVideo entity, int offset) {
        // Refills an existing object in place, with the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrowsercount(cursor.getInt(offset + 3));
        entity.setCategory(cursor.getInt(offset + 4));
        entity.setYoutubeid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoId(cursor.getInt(offset + 6));
        entity.setDefaultStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(YtbFavVideo entity, long rowId) {
        // The row id returned by the insert is the INTEGER PRIMARY KEY; for example, rowId 5 sets
        // id 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(YtbFavVideo entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(YtbFavVideo entity) {
        // Unlike getKey, a null entity is not checked here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update loaded favourites.
        return true;
    }
    
}
