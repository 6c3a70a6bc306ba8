/*
 * Opens one lazily created, process-wide greenDAO session over the "book_self" SQLite database and
 * keeps table data across schema upgrades. getDaoSession builds the single BookDatabase the first
 * time it is called. The constructor opens the writable database through BookOpenHelper and starts
 * a session on it. On upgrade, BookOpenHelper copies each migrated table into a temporary "_TEMP"
 * table, drops and recreates the tables, then copies the surviving columns back and drops the
 * temporary tables. The copy must run before the drop and the restore after the create, or the
 * rows are lost.
 */
package app.book;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.dao.BookDao;
import com.bririvan.writting.dao.ChapterBodyV4Dao;
import com.bririvan.writting.dao.RemoteChapterListDao;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import migration.MigrationHelper;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import session.DaoSession;
import storage.DaoMaster;

/**
 * greenDAO
 * 数据库
 */
public class BookDatabase {
    /**
     * Volatile, so a thread that reads a non-null value from outside the lock also sees the fully
     * constructed object, as double-checked locking needs.
     */
    public static volatile BookDatabase instance;
    public DaoSession daoSession;
    public SQLiteDatabase database;

    public BookDatabase() {
        // MMApp.instance must already be set when the first session is requested, because it
        // supplies the Context that opens the database file.
        BookOpenHelper helper = new BookOpenHelper(MMApp.instance, "book_self", null);
        database = helper.getWritableDatabase();
        // The Chinese locale changes how SQLite orders and compares text under LOCALIZED collation
        // on this connection.
        database.setLocale(Locale.CHINESE);
        DaoMaster master = new DaoMaster(database);
        // Session identity scope makes repeated loads of the same key through this session return
        // the same cached entity object.
        daoSession = master.newSession(IdentityScopeType.Session);
    }

    /**
     * The instance is checked once without the lock and again inside it, so only the first callers
     * pay for synchronization and exactly one BookDatabase is built.
     */
    public static DaoSession getDaoSession() {
        if (instance == null) {
            synchronized (BookDatabase.class) {
                if (instance == null) {
                    instance = new BookDatabase();
                }
            }
        }
        return instance.daoSession;
    }

    /** The same session, under the name that the presenters and screens call. */
    public static DaoSession getInstance() {
        return getDaoSession();
    }

    /**
     * Supplies its own onUpgrade, which moves row data across the schema change instead of only
     * rebuilding empty tables.
     */
    public static class BookOpenHelper extends DaoMaster.DevOpenHelper {

        /**
         * factory 参数被忽略，始终传入 null
         */
        public BookOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, null);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The listener covers three tables, but only the classes in daoClasses have their rows
            // copied. The remote chapter list table is still dropped and recreated here, so it
            // starts empty after an upgrade.
            MigrationHelper.ReCreateAllTableListener listener = new MigrationHelper.ReCreateAllTableListener() {

                @Override
                public void createAllTables(Database db, boolean ifNotExists) {
                    // The ifNotExists argument is ignored; each create always passes true, so it
                    // is skipped for any table that already exists.
                    BookDao.createTable(db, true);
                    ChapterBodyV4Dao.createTable(db, true);
                    RemoteChapterListDao.createTable(db, true);
                }

                @Override
                public void dropAllTables(Database db, boolean ifExists) {
                    BookDao.dropTable(db, true);
                    ChapterBodyV4Dao.dropTable(db, true);
                    RemoteChapterListDao.dropTable(db, true);
                }
            };
            // Only these two tables go through the copy and restore steps below.
            Class[] daoClasses = {BookDao.class, ChapterBodyV4Dao.class};
            // The listener is stored behind a weak reference. If it has been cleared by the time
            // it is read back, the reflective invokeDaoMethod path is used, and that path rebuilds
            // only the classes in daoClasses.
            MigrationHelper.weakListener = new WeakReference<>(listener);
            db.getVersion();
            // Wraps the platform database in greenDAO's Database interface, which DaoConfig and
            // MigrationHelper take.
            Database standardDatabase = new StandardDatabase(db);

            // 将旧表数据复制到临时表
            for (Class daoClass : daoClasses) {
                // DaoConfig reads the table name and the full column list from the DAO class.
                DaoConfig config = new DaoConfig(standardDatabase, daoClass);
                String tableName = config.tablename;
                // A table that does not exist yet gets no temporary copy, so the restore loop
                // finds nothing to restore for it.
                if (MigrationHelper.tableExists(standardDatabase, false, tableName)) {
                    String tempTableName = null;
                    try {
                        tempTableName = config.tablename.concat("_TEMP");
                        // Drops any leftover temporary table first, so CREATE ... AS SELECT does
                        // not fail on an existing name.
                        standardDatabase.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                        // Copies every row and column of the old table. The copy is a temporary
                        // table, so it only lasts as long as this connection.
                        standardDatabase.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                        StringBuilder columns = new StringBuilder();
                        for (String column : config.allColumns) {
                            columns.append(column);
                            columns.append(",");
                        }
                        if (columns.length() > 0) {
                            columns.deleteCharAt(columns.length() - 1);
                        }
                    } catch (SQLException e) {
                        Log.e("MigrationHelper", "\u3010Failed to generate temp table\u3011" + tempTableName, e);
                        // Rethrown so that the upgrade's transaction rolls back and the old rows stay.
                        throw e;
                    }
                }
            }

            // 重建所有表
            MigrationHelper.ReCreateAllTableListener recreateListener = null;
            WeakReference<MigrationHelper.ReCreateAllTableListener> listenerRef = MigrationHelper.weakListener;
            if (listenerRef != null) {
                recreateListener = listenerRef.get();
            }
            if (recreateListener != null) {
                // Drops the old schema and then creates the new one. The create order must stay
                // after the drop, or existing tables would be kept in their old shape.
                recreateListener.dropAllTables(standardDatabase, true);
                recreateListener.createAllTables(standardDatabase, false);
            } else {
                MigrationHelper.invokeDaoMethod(standardDatabase, "dropTable", true, daoClasses);
                MigrationHelper.invokeDaoMethod(standardDatabase, "createTable", false, daoClasses);
            }

            // 从临时表恢复数据
            for (Class daoClass : daoClasses) {
                String tableName = new DaoConfig(standardDatabase, daoClass).tablename;
                String tempTableName = tableName.concat("_TEMP");
                // A temporary table exists only for tables that were copied in the first loop.
                if (MigrationHelper.tableExists(standardDatabase, true, tempTableName)) {
                    try {
                        List<MigrationHelper.TableInfo> newColumns = MigrationHelper.TableInfo.getColumns(standardDatabase, tableName);
                        List<MigrationHelper.TableInfo> tempColumns = MigrationHelper.TableInfo.getColumns(standardDatabase, tempTableName);
                        ArrayList<String> selectColumns = new ArrayList<>(newColumns.size());
                        ArrayList<String> intoColumns = new ArrayList<>(newColumns.size());
                        // Keeps only the columns that match in both schemas. For example, old
                        // columns a, b, c and new columns a, b, d give a, b, so c is dropped and d
                        // is filled as below.
                        for (MigrationHelper.TableInfo info : tempColumns) {
                            if (newColumns.contains(info)) {
                                String column = "`" + info.name + "`";
                                intoColumns.add(column);
                                selectColumns.add(column);
                            }
                        }
                        // 新增的非空列使用默认值
                        for (MigrationHelper.TableInfo info : newColumns) {
                            // A new NOT NULL column would reject the insert without a value. It is
                            // filled with its declared default as a quoted literal, or with ''
                            // when there is none; for example, a default of 0 gives '0' AS `col`.
                            if (info.notNull && !tempColumns.contains(info)) {
                                String column = "`" + info.name + "`";
                                intoColumns.add(column);
                                String value;
                                if (info.defaultValue != null) {
                                    value = "'" + info.defaultValue + "' AS ";
                                } else {
                                    value = "'' AS ";
                                }
                                selectColumns.add(value + column);
                            }
                        }
                        // With no columns in common, no rows are copied back, but the temporary
                        // table is still dropped.
                        if (intoColumns.size() != 0) {
                            // REPLACE INTO overwrites any row that clashes on a unique key instead
                            // of failing the whole insert.
                            standardDatabase.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", intoColumns)
                                    + ") SELECT " + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                        }
                        standardDatabase.execSQL("DROP TABLE " + tempTableName);
                    } catch (SQLException e) {
                        Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tempTableName, e);
                        // Rethrown so that the upgrade's transaction rolls back and the old rows stay.
                        throw e;
                    }
                }
            }
        }
    }

}
