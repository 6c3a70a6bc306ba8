/*
 * Maps RemoteChapterList entities to the REMOTE_CHAPTER_LIST table with AbstractDao, using the
 * chapter URL text as the primary key instead of a row id. Writes pass through bindValues and
 * reads through readKey and readEntity. The column order in createTable, the Properties ordinals,
 * the 1-based bind indexes and the 0-based cursor offsets must stay in step across all four
 * columns.
 */
package com.bririvan.writting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bririvan.writting.model.pagebook.RemoteChapterList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import session.DaoSession;

public class RemoteChapterListDao extends AbstractDao<RemoteChapterList, String> {

    public static final String TABLENAME = "REMOTE_CHAPTER_LIST";

    /**
     * Properties of entity RemoteChapterList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: chaUrl, not the Id property, is the key that
         * every key method returns.
         */
        public final static Property ChaUrl = new Property(0, String.class, "chaUrl", true, "CHA_URL");
        public final static Property ChaPos = new Property(1, Integer.class, "chaPos", false, "CHA_POS");
        public final static Property TimeMillis = new Property(2, Long.class, "timeMillis", false, "TIME_MILLIS");
        /**
         * A plain nullable text column at ordinal 3 that plays no part in the key methods.
         */
        public final static Property Id = new Property(3, String.class, "id", false, "ID");
    }

    public RemoteChapterListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CHA_URL is TEXT PRIMARY KEY NOT NULL, so inserting a second row with the same URL breaks
        // the uniqueness constraint, and a row without a URL is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_CHAPTER_LIST\" (" + //
                "\"CHA_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: chaUrl
                "\"CHA_POS\" INTEGER," + // 1: chaPos
                "\"TIME_MILLIS\" INTEGER," + // 2: timeMillis
                "\"ID\" TEXT);"); // 3: id
    }

    ;

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_CHAPTER_LIST\"";
        db.execSQL(sql);
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(DatabaseStatement stmt, RemoteChapterList entity) {
        // Resetting every parameter to NULL first means a field that is null on this entity is
        // stored as NULL, not as a value left over from an earlier binding.
        stmt.clearBindings();

        String chaUrl = entity.getChaUrl();
        if (chaUrl != null) {
            stmt.bindString(1, chaUrl);
        }

        Integer chaPos = entity.getChaPos();
        if (chaPos != null) {
            // The Integer is widened to long for binding, and SQLite stores both as INTEGER.
            stmt.bindLong(2, chaPos);
        }

        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, RemoteChapterList entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; the two must
        // stay identical.
        stmt.clearBindings();

        String chaUrl = entity.getChaUrl();
        if (chaUrl != null) {
            stmt.bindString(1, chaUrl);
        }

        Integer chaPos = entity.getChaPos();
        if (chaPos != null) {
            stmt.bindLong(2, chaPos);
        }

        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the URL key from the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RemoteChapterList readEntity(Cursor cursor, int offset) {
        // Every column here is nullable, so each is checked with isNull, and an unset chaPos or
        // timeMillis comes back as null rather than as a number.
        RemoteChapterList entity = new RemoteChapterList( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chaUrl
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chaPos
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // timeMillis
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // id
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RemoteChapterList entity, int offset) {
        // Overwrites all four fields of an existing entity from the same offsets the constructor
        // form uses.
        entity.setChaUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChaPos(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTimeMillis(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    public String updateKeyAfterInsert(RemoteChapterList entity, long rowId) {
        // rowId is ignored because the key is the URL the entity already carries; the method only
        // reports that URL.
        return entity.getChaUrl();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(RemoteChapterList entity) {
        if (entity != null) {
            return entity.getChaUrl();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RemoteChapterList entity) {
        // An entity counts as keyed as soon as its URL is set, whether or not a row exists for it.
        return entity.getChaUrl() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
