/*
 * Maps Book objects to and from rows of the SQLite table BOOK through greenDAO's AbstractDao,
 * using the String _id column as the primary key. createTable and dropTable manage the schema.
 * Both bindValues overloads write an entity's 34 fields into a statement's 1-based parameter
 * slots, and readKey and both readEntity methods read them back from 0-based cursor positions
 * shifted by an offset. The Properties ordinals, the column order in CREATE TABLE, the bind slots
 * and the cursor positions are matched only by position, so a column added or moved must change in
 * all of them together. updateKeyAfterInsert returns the entity's own _id rather than the SQLite
 * row id, so a Book needs its key before it is inserted.
 */
package com.bririvan.writting.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bririvan.writting.model.Book;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import session.DaoSession;

/**
 * DAO for table "BOOK".
 */

@SuppressWarnings("ALL")
public class BookDao extends AbstractDao<Book, String> {

    /**
     * Table name exposed to callers; createTable and dropTable write "BOOK" literally instead of
     * using this constant, so a rename has to edit all three places.
     */
    public static final String TABLENAME = "BOOK";

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, its ordinal, Java type, entity field name, primary-key
         * flag and column name. The ordinal is the column's position in the cursor and is one less
         * than its bind slot, so _id at ordinal 0 is bound at slot 1. Only _id has the primary-key
         * flag set.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property Intro = new Property(1, String.class, "intro", false, "INTRO");
        public final static Property TopTime = new Property(2, String.class, "topTime", false, "TOP_TIME");
        /**
         * A boolean property; bindValues stores it as INTEGER 1 or 0, and readEntity turns any
         * non-zero value back into true.
         */
        public final static Property Check = new Property(3, boolean.class, "check", false, "CHECK");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property UserCount = new Property(5, int.class, "userCount", false, "USER_COUNT");
        /**
         * A float property kept in a REAL column; bindValues widens it to double and readEntity
         * narrows it back with getFloat.
         */
        public final static Property Score = new Property(6, float.class, "score", false, "SCORE");
        public final static Property LastChapter = new Property(7, String.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property Author = new Property(8, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(9, String.class, "cover", false, "COVER");
        public final static Property ReadTime = new Property(10, String.class, "readTime", false, "READ_TIME");
        /**
         * The only long property; it is bound with bindLong and read with getLong, so it keeps its
         * full 64-bit range, unlike the int columns.
         */
        public final static Property ReadMills = new Property(11, long.class, "readMills", false, "READ_MILLS");
        public final static Property Updated = new Property(12, String.class, "updated", false, "UPDATED");
        public final static Property FirstTime = new Property(13, String.class, "firstTime", false, "FIRST_TIME");
        public final static Property CurrChar = new Property(14, int.class, "currChar", false, "CURR_CHAR");
        public final static Property CurrPage = new Property(15, int.class, "currPage", false, "CURR_PAGE");
        public final static Property CurrChaName = new Property(16, String.class, "currChaName", false, "CURR_CHA_NAME");
        public final static Property HasUp = new Property(17, boolean.class, "hasUp", false, "HAS_UP");
        public final static Property WillClearCache = new Property(18, boolean.class, "willClearCache", false, "WILL_CLEAR_CACHE");
        public final static Property Readed = new Property(19, boolean.class, "readed", false, "READED");
        public final static Property RealSize = new Property(20, int.class, "realSize", false, "REAL_SIZE");
        public final static Property HasRead = new Property(21, int.class, "hasRead", false, "HAS_READ");
        public final static Property MinorCate = new Property(22, String.class, "minorCate", false, "MINOR_CATE");
        public final static Property MajorCate = new Property(23, String.class, "majorCate", false, "MAJOR_CATE");
        public final static Property Status = new Property(24, int.class, "status", false, "STATUS");
        public final static Property Star = new Property(25, float.class, "star", false, "STAR");
        public final static Property WordCount = new Property(26, int.class, "wordCount", false, "WORD_COUNT");
        public final static Property ChapterLast = new Property(27, String.class, "chapterLast", false, "CHAPTER_LAST");
        public final static Property ChapterCount = new Property(28, int.class, "chapterCount", false, "CHAPTER_COUNT");
        public final static Property NovelUpdateTime = new Property(29, String.class, "novelUpdateTime", false, "NOVEL_UPDATE_TIME");
        public final static Property ChapterUpdateTime = new Property(30, String.class, "chapterUpdateTime", false, "CHAPTER_UPDATE_TIME");
        public final static Property IsLocked = new Property(31, int.class, "isLocked", false, "IS_LOCKED");
        public final static Property CategoryCacheCode = new Property(32, String.class, "categoryCacheCode", false, "CATEGORY_CACHE_CODE");
        /**
         * Highest ordinal is 33, giving 34 columns, which is why the last bind slot in bindValues
         * is 34.
         */
        public final static Property CurrentChapterCode = new Property(33, String.class, "currentChapterCode", false, "CURRENT_CHAPTER_CODE");
    }


    /**
     * Passes the table configuration and the owning session to AbstractDao, which holds them for
     * every read and write this class performs.
     */
    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS \"BOOK\" (", so
        // running it when the table already exists does nothing instead of raising an SQL error;
        // with false it raises that error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every identifier is double-quoted, which also lets the column CHECK be used even though
        // CHECK is an SQL keyword. Columns backed by Java primitives are NOT NULL, while String
        // columns allow NULL; booleans and ints are INTEGER and floats are REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"INTRO\" TEXT," + // 1: intro
                "\"TOP_TIME\" TEXT," + // 2: topTime
                "\"CHECK\" INTEGER NOT NULL ," + // 3: check
                "\"TITLE\" TEXT," + // 4: title
                "\"USER_COUNT\" INTEGER NOT NULL ," + // 5: userCount
                "\"SCORE\" REAL NOT NULL ," + // 6: score
                "\"LAST_CHAPTER\" TEXT," + // 7: lastChapter
                "\"AUTHOR\" TEXT," + // 8: author
                "\"COVER\" TEXT," + // 9: cover
                "\"READ_TIME\" TEXT," + // 10: readTime
                "\"READ_MILLS\" INTEGER NOT NULL ," + // 11: readMills
                "\"UPDATED\" TEXT," + // 12: updated
                "\"FIRST_TIME\" TEXT," + // 13: firstTime
                "\"CURR_CHAR\" INTEGER NOT NULL ," + // 14: currChar
                "\"CURR_PAGE\" INTEGER NOT NULL ," + // 15: currPage
                "\"CURR_CHA_NAME\" TEXT," + // 16: currChaName
                "\"HAS_UP\" INTEGER NOT NULL ," + // 17: hasUp
                "\"WILL_CLEAR_CACHE\" INTEGER NOT NULL ," + // 18: willClearCache
                "\"READED\" INTEGER NOT NULL ," + // 19: readed
                "\"REAL_SIZE\" INTEGER NOT NULL ," + // 20: realSize
                "\"HAS_READ\" INTEGER NOT NULL ," + // 21: hasRead
                "\"MINOR_CATE\" TEXT," + // 22: minorCate
                "\"MAJOR_CATE\" TEXT," + // 23: majorCate
                "\"STATUS\" INTEGER NOT NULL ," + // 24: status
                "\"STAR\" REAL NOT NULL ," + // 25: star
                "\"WORD_COUNT\" INTEGER NOT NULL ," + // 26: wordCount
                "\"CHAPTER_LAST\" TEXT," + // 27: chapterLast
                "\"CHAPTER_COUNT\" INTEGER NOT NULL ," + // 28: chapterCount
                "\"NOVEL_UPDATE_TIME\" TEXT," + // 29: novelUpdateTime
                "\"CHAPTER_UPDATE_TIME\" TEXT," + // 30: chapterUpdateTime
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 31: isLocked
                "\"CATEGORY_CACHE_CODE\" TEXT," + // 32: categoryCacheCode
                "\"CURRENT_CHAPTER_CODE\" TEXT);"); // 33: currentChapterCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error;
        // with true the statement is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement for insert or update; slot n carries the property with
     * ordinal n - 1.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Book entity) {
        // The statement can be reused for several entities, and null String fields below are
        // skipped rather than bound. Clearing first makes every skipped slot NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();

        // When _id is null, slot 1 stays NULL after clearBindings, and the NOT NULL primary key
        // makes SQLite reject the row.
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(2, intro);
        }
 
        String topTime = entity.getTopTime();
        if (topTime != null) {
            stmt.bindString(3, topTime);
        }
        // Booleans are written as 1L or 0L because SQLite has no boolean type; readEntity reads
        // them back with getShort(...) != 0.
        stmt.bindLong(4, entity.getCheck() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        // int getters widen to long for bindLong, so every int value is stored unchanged.
        stmt.bindLong(6, entity.getUserCount());
        // float score is widened to double for bindDouble; the REAL column keeps it, and
        // readEntity narrows it back to float.
        stmt.bindDouble(7, entity.getScore());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(8, lastChapter);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(9, author);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(10, cover);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(11, readTime);
        }
        // readMills is already a long and is bound with no conversion.
        stmt.bindLong(12, entity.getReadMills());
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(13, updated);
        }
 
        String firstTime = entity.getFirstTime();
        if (firstTime != null) {
            stmt.bindString(14, firstTime);
        }
        stmt.bindLong(15, entity.getCurrChar());
        stmt.bindLong(16, entity.getCurrPage());
 
        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(17, currChaName);
        }
        stmt.bindLong(18, entity.getHasUp() ? 1L: 0L);
        stmt.bindLong(19, entity.getWillClearCache() ? 1L: 0L);
        stmt.bindLong(20, entity.getReaded() ? 1L: 0L);
        stmt.bindLong(21, entity.getRealSize());
        stmt.bindLong(22, entity.getHasRead());
 
        String minorCate = entity.getMinorCate();
        if (minorCate != null) {
            stmt.bindString(23, minorCate);
        }
 
        String majorCate = entity.getMajorCate();
        if (majorCate != null) {
            stmt.bindString(24, majorCate);
        }
        stmt.bindLong(25, entity.getStatus());
        // star, like score, is widened from float to double here.
        stmt.bindDouble(26, entity.getStar());
        stmt.bindLong(27, entity.getWordCount());
 
        String chapterLast = entity.getChapterLast();
        if (chapterLast != null) {
            stmt.bindString(28, chapterLast);
        }
        stmt.bindLong(29, entity.getChapterCount());
 
        String novelUpdateTime = entity.getNovelUpdateTime();
        if (novelUpdateTime != null) {
            stmt.bindString(30, novelUpdateTime);
        }
 
        String chapterUpdateTime = entity.getChapterUpdateTime();
        if (chapterUpdateTime != null) {
            stmt.bindString(31, chapterUpdateTime);
        }
        stmt.bindLong(32, entity.getIsLocked());
 
        String categoryCacheCode = entity.getCategoryCacheCode();
        if (categoryCacheCode != null) {
            stmt.bindString(33, categoryCacheCode);
        }
 
        String currentChapterCode = entity.getCurrentChapterCode();
        if (currentChapterCode != null) {
            // Slot 34 is ordinal 33 plus one, the last column in the table.
            stmt.bindString(34, currentChapterCode);
        }
    }

    /**
     * Same slot-by-slot binding as the DatabaseStatement overload, but for Android's
     * SQLiteStatement; a change to one overload has to be copied to the other or the two paths
     * would store different rows.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Book entity) {
        // Cleared for the same reason as in the other overload: null Strings are skipped, and
        // without clearing, an earlier entity's values would remain in those slots.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(2, intro);
        }
 
        String topTime = entity.getTopTime();
        if (topTime != null) {
            stmt.bindString(3, topTime);
        }
        stmt.bindLong(4, entity.getCheck() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getUserCount());
        stmt.bindDouble(7, entity.getScore());
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(8, lastChapter);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(9, author);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(10, cover);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(11, readTime);
        }
        stmt.bindLong(12, entity.getReadMills());
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(13, updated);
        }
 
        String firstTime = entity.getFirstTime();
        if (firstTime != null) {
            stmt.bindString(14, firstTime);
        }
        stmt.bindLong(15, entity.getCurrChar());
        stmt.bindLong(16, entity.getCurrPage());
 
        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(17, currChaName);
        }
        stmt.bindLong(18, entity.getHasUp() ? 1L: 0L);
        stmt.bindLong(19, entity.getWillClearCache() ? 1L: 0L);
        stmt.bindLong(20, entity.getReaded() ? 1L: 0L);
        stmt.bindLong(21, entity.getRealSize());
        stmt.bindLong(22, entity.getHasRead());
 
        String minorCate = entity.getMinorCate();
        if (minorCate != null) {
            stmt.bindString(23, minorCate);
        }
 
        String majorCate = entity.getMajorCate();
        if (majorCate != null) {
            stmt.bindString(24, majorCate);
        }
        stmt.bindLong(25, entity.getStatus());
        stmt.bindDouble(26, entity.getStar());
        stmt.bindLong(27, entity.getWordCount());
 
        String chapterLast = entity.getChapterLast();
        if (chapterLast != null) {
            stmt.bindString(28, chapterLast);
        }
        stmt.bindLong(29, entity.getChapterCount());
 
        String novelUpdateTime = entity.getNovelUpdateTime();
        if (novelUpdateTime != null) {
            stmt.bindString(30, novelUpdateTime);
        }
 
        String chapterUpdateTime = entity.getChapterUpdateTime();
        if (chapterUpdateTime != null) {
            stmt.bindString(31, chapterUpdateTime);
        }
        stmt.bindLong(32, entity.getIsLocked());
 
        String categoryCacheCode = entity.getCategoryCacheCode();
        if (categoryCacheCode != null) {
            stmt.bindString(33, categoryCacheCode);
        }
 
        String currentChapterCode = entity.getCurrentChapterCode();
        if (currentChapterCode != null) {
            stmt.bindString(34, currentChapterCode);
        }
    }

    /**
     * Reads only the key column, at position offset itself, without building an entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL _id column yields null rather than a String.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Book readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of BOOK's first column; for example, with offset 5, title at
        // ordinal 4 is read from cursor column 9. String columns are checked with isNull so NULL
        // maps to null. Primitive columns are read directly, which relies on their NOT NULL
        // constraints. Arguments are passed by position, so their order has to match the Book
        // constructor's parameter order.
        Book entity = new Book( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // intro
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // topTime
            cursor.getShort(offset + 3) != 0, // check
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getInt(offset + 5), // userCount
            cursor.getFloat(offset + 6), // score
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastChapter
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // author
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cover
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // readTime
            cursor.getLong(offset + 11), // readMills
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updated
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // firstTime
            cursor.getInt(offset + 14), // currChar
            cursor.getInt(offset + 15), // currPage
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // currChaName
            cursor.getShort(offset + 17) != 0, // hasUp
            cursor.getShort(offset + 18) != 0, // willClearCache
            cursor.getShort(offset + 19) != 0, // readed
            cursor.getInt(offset + 20), // realSize
            cursor.getInt(offset + 21), // hasRead
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // minorCate
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // majorCate
            cursor.getInt(offset + 24), // status
            cursor.getFloat(offset + 25), // star
            cursor.getInt(offset + 26), // wordCount
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // chapterLast
            cursor.getInt(offset + 28), // chapterCount
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // novelUpdateTime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // chapterUpdateTime
            cursor.getInt(offset + 31), // isLocked
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // categoryCacheCode
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // currentChapterCode
        );
        // A new object is returned on every call; use the three-argument overload to fill an
        // existing Book.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // Overwrites an existing Book in place from the same cursor positions as the
        // constructor-based readEntity. Each of the 34 columns has its own setter call, so every
        // field is replaced by the row's value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIntro(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTopTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero stored value counts as true, matching the 1 or 0 written by bindValues.
        entity.setCheck(cursor.getShort(offset + 3) != 0);
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserCount(cursor.getInt(offset + 5));
        entity.setScore(cursor.getFloat(offset + 6));
        entity.setLastChapter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCover(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReadTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // getLong keeps the full stored range of readMills; the int columns use getInt instead.
        entity.setReadMills(cursor.getLong(offset + 11));
        entity.setUpdated(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFirstTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCurrChar(cursor.getInt(offset + 14));
        entity.setCurrPage(cursor.getInt(offset + 15));
        entity.setCurrChaName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHasUp(cursor.getShort(offset + 17) != 0);
        entity.setWillClearCache(cursor.getShort(offset + 18) != 0);
        entity.setReaded(cursor.getShort(offset + 19) != 0);
        entity.setRealSize(cursor.getInt(offset + 20));
        entity.setHasRead(cursor.getInt(offset + 21));
        entity.setMinorCate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMajorCate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setStatus(cursor.getInt(offset + 24));
        entity.setStar(cursor.getFloat(offset + 25));
        entity.setWordCount(cursor.getInt(offset + 26));
        entity.setChapterLast(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setChapterCount(cursor.getInt(offset + 28));
        entity.setNovelUpdateTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setChapterUpdateTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsLocked(cursor.getInt(offset + 31));
        entity.setCategoryCacheCode(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // Position offset + 33 is the last column, matching bind slot 34.
        entity.setCurrentChapterCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(Book entity, long rowId) {
        // rowId is ignored: the table's key is the TEXT _id, not the SQLite row id, so the key the
        // entity already carries is returned unchanged.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Book entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Book entity) {
        // Unlike getKey, this dereferences entity directly, so it requires a non-null Book; it
        // reports whether an _id has been set.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true permits update operations on Book rows through this DAO.
        return true;
    }
    
}
