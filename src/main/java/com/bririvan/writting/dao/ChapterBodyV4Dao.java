/*
 * Maps ChapterBodyV4 entities to rows of the CHAPTER_BODY_V4 SQLite table through the AbstractDao
 * base class, keyed by an auto-incremented Long id. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in both bindValues methods and the 0-based cursor offsets
 * in readKey and both readEntity methods all describe the same seven columns, so a column that is
 * added or moved must change in each of them together. Writes go from the entity through
 * bindValues into a statement, reads go from a cursor through readEntity, and after an insert
 * updateKeyAfterInsert copies the new row id back onto the entity.
 */
package com.bririvan.writting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bririvan.writting.model.pagebook.ChapterBodyV4;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import session.DaoSession;

public class ChapterBodyV4Dao extends AbstractDao<ChapterBodyV4, Long> {

    public static final String TABLENAME = "CHAPTER_BODY_V4";

    /**
     * Properties of entity ChapterBodyV4.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: this property backs the "_id" column that
         * readKey reads and that updateKeyAfterInsert fills.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UniqueId = new Property(1, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property ChapterContentHash = new Property(2, String.class, "chapterContentHash", false, "CHAPTER_CONTENT_HASH");
        public final static Property Tit = new Property(3, String.class, "tit", false, "TIT");
        public final static Property BookId = new Property(4, String.class, "bookId", false, "BOOK_ID");
        /**
         * The only primitive field has no null state, so its column is NOT NULL and it is always
         * bound and read without a null check.
         */
        public final static Property CurrIndex = new Property(5, int.class, "currIndex", false, "CURR_INDEX");
        public final static Property ChapterBaseUrl = new Property(6, String.class, "chapterBaseUrl", false, "CHAPTER_BASE_URL");
    }

    public ChapterBodyV4Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, a second call fails in SQLite.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order is the order the cursor offsets assume: tit, for example, is the
        // fourth column, read at offset + 3 and bound at index 4.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_BODY_V4\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UNIQUE_ID\" TEXT," + // 1: uniqueId
                "\"CHAPTER_CONTENT_HASH\" TEXT," + // 2: chapterContentHash
                "\"TIT\" TEXT," + // 3: tit
                "\"BOOK_ID\" TEXT," + // 4: bookId
                "\"CURR_INDEX\" INTEGER NOT NULL ," + // 5: currIndex
                "\"CHAPTER_BASE_URL\" TEXT);"); // 6: chapterBaseUrl
    }

    ;

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_BODY_V4\"";
        db.execSQL(sql);
    }

    ;

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(DatabaseStatement stmt, ChapterBodyV4 entity) {
        // Clearing resets every parameter to NULL, so when this entity has a null field the reused
        // statement writes NULL rather than the previous entity's value; the null checks below
        // depend on this.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which lets the AUTOINCREMENT key pick the row id
            // on insert.
            stmt.bindLong(1, id);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(2, uniqueId);
        }

        String chapterContentHash = entity.getChapterContentHash();
        if (chapterContentHash != null) {
            stmt.bindString(3, chapterContentHash);
        }

        String tit = entity.getTit();
        if (tit != null) {
            stmt.bindString(4, tit);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }
        // Bound unconditionally to match the NOT NULL CURR_INDEX column.
        stmt.bindLong(6, entity.getCurrIndex());

        String chapterBaseUrl = entity.getChapterBaseUrl();
        if (chapterBaseUrl != null) {
            stmt.bindString(7, chapterBaseUrl);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ChapterBodyV4 entity) {
        // Same bindings as the DatabaseStatement overload but for the platform SQLiteStatement;
        // the two must bind the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(2, uniqueId);
        }

        String chapterContentHash = entity.getChapterContentHash();
        if (chapterContentHash != null) {
            stmt.bindString(3, chapterContentHash);
        }

        String tit = entity.getTit();
        if (tit != null) {
            stmt.bindString(4, tit);
        }

        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(5, bookId);
        }
        stmt.bindLong(6, entity.getCurrIndex());

        String chapterBaseUrl = entity.getChapterBaseUrl();
        if (chapterBaseUrl != null) {
            stmt.bindString(7, chapterBaseUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChapterBodyV4 readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull so that SQL NULL becomes Java null;
        // currIndex is read directly because its column cannot be NULL.
        ChapterBodyV4 entity = new ChapterBodyV4( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uniqueId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterContentHash
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tit
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookId
                cursor.getInt(offset + 5), // currIndex
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // chapterBaseUrl
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ChapterBodyV4 entity, int offset) {
        // Fills an existing entity in place from the same offsets as the constructor form,
        // overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUniqueId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChapterContentHash(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrIndex(cursor.getInt(offset + 5));
        entity.setChapterBaseUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(ChapterBodyV4 entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id value itself, so the
        // insert's rowId becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ChapterBodyV4 entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ChapterBodyV4 entity) {
        // True whenever the id field is set, as it is after updateKeyAfterInsert or readEntity.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Always true, so the base class may write back into existing entities through their
        // setters, as readEntity(cursor, entity, offset) and updateKeyAfterInsert do.
        return true;
    }

}
