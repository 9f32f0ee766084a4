// Stand-in for LiteOrm (com.litesuits:orm), which no registry serves: a small ORM over Android's
// SQLite, written from this app's calls. Each entity class is one table (@Table), created on first
// use; each field is a column (@Column renames it, @Ignore leaves it out, @Unique makes it UNIQUE,
// @PrimaryKey marks the key). Booleans are stored as the text 'true' or 'false', dates as
// milliseconds and enums by name. The instance cascades: a @Mapping collection is written with its
// owner (the children into their own table, replacing rows with the same key, plus one link row per
// child, in list order, in the table <owner table>_<field>) and is loaded back in that order.
// Deleting an owner removes its links; the children stay in their table.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LiteOrm {
    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, Entity> entities = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context.getApplicationContext(), dbName);
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(QueryBuilder.create(claxx));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Entity e = entity(builder.getQueryClass());
        WhereBuilder where = builder.getWhereBuilder();
        String sql = "SELECT * FROM " + e.table + (where.getWhere() == null ? "" : " WHERE " + where.getWhere());
        return (ArrayList<T>) load(e, sql + " ORDER BY rowid", where.getWhereArgs());
    }

    /** Stores the entity, replacing a stored row with the same key. Returns 1, or -1 on failure. */
    public long save(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_REPLACE, true) > 0 ? 1 : -1;
    }

    public long insert(Object entity) {
        return insert(entity, ConflictAlgorithm.Abort);
    }

    /** Returns the new row id, or -1 when the row is refused. */
    public long insert(Object entity, ConflictAlgorithm algorithm) {
        return write(entity, conflict(algorithm), true);
    }

    public int update(Object entity) {
        return update(entity, ConflictAlgorithm.Abort);
    }

    /** Updates the row with the entity's key. Returns the rows changed, or -1 on failure. */
    public int update(Object entity, ConflictAlgorithm algorithm) {
        return (int) write(entity, conflict(algorithm), false);
    }

    public synchronized int delete(Object entity) {
        Entity e = entity(entity.getClass());
        return deleteWhere(e, e.keyColumn + "=?", new String[]{String.valueOf(get(e.key, entity))});
    }

    public synchronized <T> int delete(Collection<T> collection) {
        int count = 0;
        for (T entity : collection) {
            count += delete(entity);
        }
        return count;
    }

    public int delete(Class<?> claxx) {
        return deleteAll(claxx);
    }

    public synchronized int delete(WhereBuilder where) {
        return deleteWhere(entity(where.getTableClass()), where.getWhere(), where.getWhereArgs());
    }

    public synchronized int deleteAll(Class<?> claxx) {
        return deleteWhere(entity(claxx), null, null);
    }

    private static int conflict(ConflictAlgorithm algorithm) {
        // Every algorithm other than Replace becomes ABORT here, so Ignore, Fail or Rollback act
        // as Abort. LiteOrm passes each algorithm as its own conflict clause.
        return algorithm == ConflictAlgorithm.Replace ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_ABORT;
    }

    private synchronized long write(Object entity, int conflict, boolean insert) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            long result = insert ? insertRow(db, entity, conflict) : updateRow(db, entity, conflict);
            if (result > 0) {
                db.setTransactionSuccessful();
            }
            return result;
        } catch (SQLException ex) {
            return -1;
        } finally {
            db.endTransaction();
        }
    }

    private long insertRow(SQLiteDatabase db, Object entity, int conflict) {
        Entity e = entity(entity.getClass());
        ContentValues values = values(e, entity);
        Object key = e.autoKey ? get(e.key, entity) : null;
        boolean assign = e.autoKey && (key == null || ((Number) key).longValue() == 0);
        if (assign) {
            values.remove(e.keyColumn);
        }
        long id = db.insertWithOnConflict(e.table, null, values, conflict);
        if (id == -1) {
            return -1;
        }
        if (assign) {
            Class<?> type = e.key.getType();
            set(e.key, entity, type == long.class || type == Long.class ? (Object) id : (Object) (int) id);
        }
        writeLinks(db, e, entity);
        return id;
    }

    private long updateRow(SQLiteDatabase db, Object entity, int conflict) {
        Entity e = entity(entity.getClass());
        int count = db.updateWithOnConflict(e.table, values(e, entity), e.keyColumn + "=?",
                new String[]{String.valueOf(get(e.key, entity))}, conflict);
        if (count > 0) {
            writeLinks(db, e, entity);
        }
        return count;
    }

    private void writeLinks(SQLiteDatabase db, Entity e, Object owner) {
        for (Link link : e.links) {
            Object ownerKey = get(e.key, owner);
            db.delete(link.table, "pk=?", new String[]{String.valueOf(ownerKey)});
            Collection<?> children = (Collection<?>) get(link.field, owner);
            if (children == null) {
                continue;
            }
            Entity child = entity(link.child);
            for (Object item : children) {
                if (insertRow(db, item, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    throw new SQLException("child row refused");
                }
                ContentValues row = new ContentValues();
                put(row, "pk", ownerKey);
                put(row, "ck", get(child.key, item));
                db.insertOrThrow(link.table, null, row);
            }
        }
    }

    private int deleteWhere(Entity e, String where, String[] args) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Link link : e.links) {
                db.delete(link.table, "pk IN (SELECT " + e.keyColumn + " FROM " + e.table
                        + (where == null ? "" : " WHERE " + where) + ")", args);
            }
            int count = db.delete(e.table, where, args);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<Object> load(Entity e, String sql, String[] args) {
        ArrayList<Object> list = new ArrayList<>();
        Cursor cursor = helper.getWritableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Object entity = newInstance(e.type);
                for (int i = 0; i < e.columns.size(); i++) {
                    int index = cursor.getColumnIndex(e.names.get(i));
                    Field field = e.columns.get(i);
                    Object value = index < 0 ? null : read(cursor, index, field.getType());
                    if (value != null || !field.getType().isPrimitive()) {
                        set(field, entity, value);
                    }
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        for (Object entity : list) {
            for (Link link : e.links) {
                Entity child = entity(link.child);
                List<Object> children = load(child, "SELECT c.* FROM " + child.table + " c JOIN " + link.table
                        + " m ON c." + child.keyColumn + "=m.ck WHERE m.pk=? ORDER BY m.rowid",
                        new String[]{String.valueOf(get(e.key, entity))});
                Collection<Object> collection = (Collection<Object>) newInstance(link.collection);
                collection.addAll(children);
                set(link.field, entity, collection);
            }
        }
        return list;
    }

    private Entity entity(Class<?> type) {
        Entity e = entities.get(type);
        if (e == null) {
            e = new Entity(type);
            entities.put(type, e);
            SQLiteDatabase db = helper.getWritableDatabase();
            // CREATE TABLE IF NOT EXISTS leaves an existing table as it is here. A field added to
            // the class later therefore gets no column, its inserts and updates come back as -1,
            // and loads leave it unset. LiteOrm adds the missing columns to the stored table.
            db.execSQL(e.create.toString());
            for (Link link : e.links) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + link.table + " (pk " + e.keyType()
                        + ", ck " + entity(link.child).keyType() + ")");
            }
        }
        return e;
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(name, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(name, ((Number) value).longValue());
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else if (value instanceof Enum) {
            values.put(name, ((Enum<?>) value).name());
        } else {
            values.put(name, value.toString());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return "true".equals(cursor.getString(index));
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type.isEnum()) {
            return Enum.valueOf((Class) type, cursor.getString(index));
        }
        return cursor.getString(index);
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class || type == Date.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == String.class || type == boolean.class || type == Boolean.class || type.isEnum()) {
            return "TEXT";
        }
        // Any other field type throws here. LiteOrm stores byte arrays and Serializable objects as
        // BLOB columns.
        throw new IllegalArgumentException("no column type for " + type);
    }

    /** Builds an object through its shortest constructor, given zeros and nulls. */
    private static Object newInstance(Class<?> type) {
        Constructor<?> shortest = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (shortest == null || constructor.getParameterTypes().length < shortest.getParameterTypes().length) {
                shortest = constructor;
            }
        }
        Class<?>[] params = shortest.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            args[i] = params[i].isPrimitive() ? Array.get(Array.newInstance(params[i], 1), 0) : null;
        }
        try {
            shortest.setAccessible(true);
            return shortest.newInstance(args);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static ContentValues values(Entity e, Object entity) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < e.columns.size(); i++) {
            put(values, e.names.get(i), get(e.columns.get(i), entity));
        }
        return values;
    }

    /** The table of one entity class: its columns, its key and its one-to-many links. */
    private static final class Entity {
        final Class<?> type;
        final String table;
        final List<Field> columns = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        final List<Link> links = new ArrayList<>();
        final StringBuilder create = new StringBuilder();
        Field key;
        String keyColumn;
        boolean autoKey;

        Entity(Class<?> type) {
            this.type = type;
            Table annotation = type.getAnnotation(Table.class);
            table = annotation != null ? annotation.value() : type.getSimpleName().toLowerCase(Locale.ROOT);
            create.append("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(Mapping.class)) {
                        links.add(new Link(table, field));
                        continue;
                    }
                    Column column = field.getAnnotation(Column.class);
                    String name = column != null ? column.value() : field.getName();
                    PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                    if (!columns.isEmpty()) {
                        create.append(", ");
                    }
                    create.append(name).append(' ');
                    if (primaryKey != null) {
                        key = field;
                        keyColumn = name;
                        autoKey = primaryKey.value() == AssignType.AUTO_INCREMENT;
                        create.append(autoKey ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()) + " PRIMARY KEY");
                    } else {
                        create.append(sqlType(field.getType()));
                    }
                    if (field.isAnnotationPresent(Unique.class)) {
                        create.append(" UNIQUE");
                    }
                    columns.add(field);
                    names.add(name);
                }
            }
            create.append(')');
        }

        String keyType() {
            return autoKey ? "INTEGER" : sqlType(key.getType());
        }
    }

    /** A @Mapping field: the child class and the link table that holds owner key and child key. */
    private static final class Link {
        final Field field;
        final Class<?> child;
        final Class<?> collection;
        final String table;

        Link(String ownerTable, Field field) {
            this.field = field;
            child = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            MapCollection mapCollection = field.getAnnotation(MapCollection.class);
            collection = mapCollection != null ? mapCollection.value() : ArrayList.class;
            table = ownerTable + "_" + field.getName();
        }
    }
}
