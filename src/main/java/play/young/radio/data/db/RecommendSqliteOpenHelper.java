/*
 * Opens the SQLite database file r.db at schema version 1. When the file is first created, it
 * builds the table playtolist, which stores only a name for each row.
 */
package play.young.radio.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 推荐中的创建播放列表表头的数据库
 */

public class RecommendSqliteOpenHelper extends SQLiteOpenHelper {

    private static String name="r.db";
    private static Integer version=1;
    public RecommendSqliteOpenHelper(Context context ){
        super(context,name,null,version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite hand out ever-increasing ids and keeps it from reusing the
        // ids of deleted rows.
        db.execSQL("create table playtolist(id integer primary key autoincrement,name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
