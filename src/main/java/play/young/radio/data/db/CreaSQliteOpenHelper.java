/*
 * Opens the SQLite database file create.db at schema version 1 and, when the file is first
 * created, builds the single table addplayelist. Each row holds a name, a YouTube id, and song,
 * artist and album names. Nothing changes on later opens.
 */
package play.young.radio.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 创建播放列表表头的帮助类
 */

public class CreaSQliteOpenHelper extends SQLiteOpenHelper {
    private static String name="create.db";
    private static Integer version=1;
    public CreaSQliteOpenHelper(Context context ){
        super(context,name,null,version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table addplayelist(id integer auto_increment,_name varchar(200),youtubeid varchar(200),songname varchar(200),artistname varchar(200),ablumname varchar(200))");
        Log.d("TAG", "执行");
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }



}
