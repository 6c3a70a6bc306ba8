/*
 * Maps notes between DataBaseEvent objects and rows of DbOpenHelper.TABLE. toContentValues builds
 * a row for a write, queryAll reads every row back into objects, and delete removes rows by id
 * with one bound IN clause. Each call fetches the writable database afresh through the helper held
 * in dbHolder.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bririvan.writting.writting.constants.DataBaseEvent;

import java.util.ArrayList;
import java.util.List;

import q1.DbOpenHelper;
import w0.DatabaseHolder;

/**
 * Reads and deletes the rows of the notes table; dbHolder holds the DbOpenHelper that
 * EvDetActivity writes through.
 */
public class EventDao {
    public final DatabaseHolder dbHolder;

    public EventDao(Context context) {
        dbHolder = new DatabaseHolder(new DbOpenHelper(context));
    }

    public SQLiteDatabase database() {
        // The cast matches what the constructor stored in dbHolder.value.
        return ((DbOpenHelper) dbHolder.value).getWritableDatabase();
    }

    /**
     * The row's columns. An update keeps the note's createTime; a new note is created at the time
     * it is first saved.
     */
    public ContentValues toContentValues(DataBaseEvent event, boolean update) {
        ContentValues values = new ContentValues();
        values.put("title", event.title);
        values.put("content", event.content);
        // A new row takes the note's updateTime as its createTime, while an update writes the
        // createTime the note already carries.
        values.put("createTime", update ? event.createTime : event.updateTime);
        values.put("updateTime", event.updateTime);
        // Null priority and important are stored as 0, so queryAll reads them back as 0 rather
        // than null.
        values.put("priority", event.priority == null ? 0 : event.priority);
        values.put("important", event.important == null ? 0 : event.important);
        values.put("tag", event.tag);
        return values;
    }

    /** Every note, the last changed first. */
    public List<DataBaseEvent> queryAll() {
        List<DataBaseEvent> events = new ArrayList<>();
        // Notes with equal updateTime are ordered by the higher _id first.
        Cursor cursor = database().query(DbOpenHelper.TABLE, null, null, null, null, null,
                "updateTime DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                DataBaseEvent event = new DataBaseEvent();
                // getColumnIndexOrThrow throws if a column is missing, and the finally block still
                // closes the cursor.
                event.id = cursor.getInt(cursor.getColumnIndexOrThrow(DataBaseEvent._ID));
                event.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                event.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                event.createTime = cursor.getString(cursor.getColumnIndexOrThrow("createTime"));
                event.updateTime = cursor.getString(cursor.getColumnIndexOrThrow("updateTime"));
                event.priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority"));
                event.important = cursor.getInt(cursor.getColumnIndexOrThrow("important"));
                event.tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                events.add(event);
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Deletes the rows with these ids; returns how many went. */
    public int delete(List<Integer> ids) {
        // Returning early avoids building an IN clause with nothing in it.
        if (ids.isEmpty()) {
            return 0;
        }
        // One placeholder is added per id, each bound from args as text, so three ids give IN
        // (?,?,?).
        StringBuilder where = new StringBuilder(DataBaseEvent._ID + " IN (");
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids.get(i));
        }
        // The count of removed rows is what DeleteEventTask turns into its message, 1 or 0.
        return database().delete(DbOpenHelper.TABLE, where.append(')').toString(), args);
    }
}
