package q1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notes database: one table, eve_BririVan_nt, with a column for each DataBaseEvent field.
 * AUTOINCREMENT keeps a new row's _id the largest, as EvDetActivity reads it back with MAX(_id).
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    public static final String TABLE = "eve_BririVan_nt";

    public DbOpenHelper(Context context) {
        super(context, "writting.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                + " content TEXT, createTime TEXT, updateTime TEXT, priority INTEGER DEFAULT 0,"
                + " important INTEGER DEFAULT 0, tag TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
